/*
 * Pause-button handler: it turns the add button on and the pause button off, then pauses every
 * task in FileDownloader.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseAllClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    PauseAllClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void onClick(View view) {
        this.mainActivity.downloadAddButton.setEnabled(true);
        this.mainActivity.downloadPauseButton.setEnabled(false);
        FileDownloader.getImpl().pauseAll();
    }
}
