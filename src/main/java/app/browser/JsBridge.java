package app.browser;

import android.webkit.JavascriptInterface;

/**
 * Lets VideoWebActivity's page call its X5 functions; they run on the main thread.
 */
class JsBridge implements Runnable {
    final VideoWebActivity activity;
    private final String function;

    JsBridge(VideoWebActivity activity) {
        this(activity, null);
    }

    private JsBridge(VideoWebActivity activity, String function) {
        this.activity = activity;
        this.function = function;
    }

    @JavascriptInterface
    public void enableX5FullscreenFunc() {
        activity.runOnUiThread(new JsBridge(activity, "enableX5FullscreenFunc"));
    }

    @JavascriptInterface
    public void disableX5FullscreenFunc() {
        activity.runOnUiThread(new JsBridge(activity, "disableX5FullscreenFunc"));
    }

    @JavascriptInterface
    public void enableLiteWndFunc() {
        activity.runOnUiThread(new JsBridge(activity, "enableLiteWndFunc"));
    }

    @JavascriptInterface
    public void enablePageVideoFunc() {
        activity.runOnUiThread(new JsBridge(activity, "enablePageVideoFunc"));
    }

    @Override
    public void run() {
        switch (function) {
            case "enableX5FullscreenFunc":
                activity.enableX5FullscreenFunc();
                break;
            case "disableX5FullscreenFunc":
                activity.disableX5FullscreenFunc();
                break;
            case "enableLiteWndFunc":
                activity.enableLiteWndFunc();
                break;
            case "enablePageVideoFunc":
                activity.enablePageVideoFunc();
                break;
        }
    }
}
