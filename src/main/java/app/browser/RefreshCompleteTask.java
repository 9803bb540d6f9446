package app.browser;

/**
 * Ends the pull-to-refresh started by RefreshHandler.
 */
class RefreshCompleteTask implements Runnable {
    final RefreshHandler refreshHandler;

    RefreshCompleteTask(RefreshHandler refreshHandler) {
        this.refreshHandler = refreshHandler;
    }

    @Override
    public void run() {
        // Changes the layout's view, so it must run on the main thread.
        refreshHandler.layout.refreshComplete();
    }
}
