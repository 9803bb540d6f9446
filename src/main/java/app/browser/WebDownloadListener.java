package app.browser;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * A download started by the page: UrlCheckTask checks the address on a worker thread.
 */
class WebDownloadListener implements DownloadListener {
    final MainActivity mainActivity;

    WebDownloadListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimeType, long contentLength) {
        // Only the address is checked, and the check runs on its own thread rather than the thread
        // that calls back here.
        new Thread(new UrlCheckTask(this, url), "download-check").start();
    }
}
