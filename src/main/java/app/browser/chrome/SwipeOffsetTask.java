/*
 * Fills in the swipe web view's threshold from the swipe_threshold dimension. It sets its offset
 * to the screen height minus the status bar and top bar heights, using whatever values AppUtil
 * holds at run time.
 */
package app.browser.chrome;

import app.browser.R;
import app.ads.util.AppUtil;

class SwipeOffsetTask implements Runnable {
    final SwipeWebView swipeWebView;

    SwipeOffsetTask(SwipeWebView swipeWebView) {
        this.swipeWebView = swipeWebView;
    }

    @Override
    public void run() {
        swipeWebView.threshold = swipeWebView.getContext().
                getResources().getDimensionPixelSize(R.dimen.swipe_threshold);
        // Example: a screen height of 1920, a status bar of 72 and a top bar of 144 give an offset
        // of 1704 px.
        swipeWebView.offset = AppUtil.screenHeight - AppUtil.statusBarHeight -
                swipeWebView.getContext().getResources().
                        getDimensionPixelSize(R.dimen.top_bar_height);
    }
}
