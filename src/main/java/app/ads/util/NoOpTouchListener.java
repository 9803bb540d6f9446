/*
 * Touch listener bound to a host web view that returns false for every event, so it never consumes
 * touches and the view's own handling still runs.
 */
package app.ads.util;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {

    final X5WebView host;

    NoOpTouchListener(X5WebView host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
