package app.browser;

import android.view.View;

/**
 * Hides the download panel once the download is done.
 */
class HideViewTask implements Runnable {
    final DownloadProgressListener listener;

    HideViewTask(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Changes a view, so it must run on the main thread.
        listener.clickListener.mainActivity.downloadView.setVisibility(View.GONE);
    }
}
