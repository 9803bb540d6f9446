package app.browser;

import android.os.Handler;

/**
 * Clears the clipboard, then runs again 2 s later.
 */
class ClipboardClearTask implements Runnable {
    final MainActivity mainActivity;
    final Handler handler;

    ClipboardClearTask(MainActivity mainActivity, Handler handler) {
        this.mainActivity = mainActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        mainActivity.clearClipboard();
        // Reposts itself every 2000 ms until removed from the handler, and holds the activity
        // until then.
        handler.postDelayed(this, 2000);
    }
}
