package app.browser;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * A download started by the page: UrlCheckTask checks the address on a worker thread of its own
 * that has a looper, so that the toasts it shows can show; the thread ends after the check.
 */
class WebDownloadListener implements DownloadListener {
    final MainActivity mainActivity;

    WebDownloadListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimeType, long contentLength) {
        HandlerThread thread = new HandlerThread("download-check");
        thread.start();
        new Handler(thread.getLooper()).post(new UrlCheckTask(this, url));
        thread.quitSafely();
    }
}
