package app.browser;

import android.webkit.JavascriptInterface;

/**
 * Lets VideoWebActivity's page call its X5 functions; they run on the main thread.
 */
class JsBridge {
    final VideoWebActivity activity;

    JsBridge(VideoWebActivity activity) {
        this.activity = activity;
    }

    /**
     * Bridge methods are called off the main thread, so each hands its work to the UI thread
     * without waiting.
     */
    @JavascriptInterface
    public void enableX5FullscreenFunc() {
        activity.runOnUiThread(activity::enableX5FullscreenFunc);
    }

    @JavascriptInterface
    public void disableX5FullscreenFunc() {
        activity.runOnUiThread(activity::disableX5FullscreenFunc);
    }

    @JavascriptInterface
    public void enableLiteWndFunc() {
        activity.runOnUiThread(activity::enableLiteWndFunc);
    }

    @JavascriptInterface
    public void enablePageVideoFunc() {
        activity.runOnUiThread(activity::enablePageVideoFunc);
    }
}
