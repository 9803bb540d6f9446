/*
 * Click handler that reloads the floating window's web view. It does nothing while that view is
 * null.
 */
package app.browser.chrome;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final FloatingWebWindow floatingWindow;

    ReloadClickListener(FloatingWebWindow floatingWindow) {
        this.floatingWindow = floatingWindow;
    }

    @Override
    public void onClick(View v) {
        if (floatingWindow.webView != null) {
            floatingWindow.webView.reload();
        }
    }
}
