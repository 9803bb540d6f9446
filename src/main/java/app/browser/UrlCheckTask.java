/*
 * Checks url with isDownloadUrl and, only when it is not a download URL, posts a ShowToastRunnable
 * to mainHandler so that the UI work runs on that handler's thread.
 */
package app.browser;

class UrlCheckTask implements Runnable {
    final String url;
    final WebDownloadListener listener;

    UrlCheckTask(WebDownloadListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    public void run() {
        if (!this.listener.mainActivity.isDownloadUrl(this.listener.mainActivity.activity, this.url)) {
            this.listener.mainActivity.mainHandler.post(new ShowToastRunnable(this));
        }
    }
}
