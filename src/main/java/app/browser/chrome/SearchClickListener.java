/*
 * Click handler that passes the floating window's current web view URL to showSearch.
 */
package app.browser.chrome;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final FloatingWebWindow floatingWindow;

    SearchClickListener(FloatingWebWindow floatingWindow) {
        this.floatingWindow = floatingWindow;
    }

    @Override
    public void onClick(View v) {
        floatingWindow.showSearch(floatingWindow.webView.getUrl());
    }
}
