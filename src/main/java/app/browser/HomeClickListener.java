package app.browser;

import android.view.View;

/**
 * Loads the home page.
 */
class HomeClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    HomeClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Before the web view exists, a tap does nothing.
        if (mainActivity.webView != null) {
            mainActivity.webView.loadUrl(mainActivity.homeUrl);
        }
    }
}
