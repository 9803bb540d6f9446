/*
 * Positive-button handler for the Wi-Fi prompt: it starts downloading the task's url through
 * AppUtil with the task's context, then dismisses the dialog, the same steps as
 * NetworkDownloadListener.
 */
package app.browser;

import android.content.DialogInterface;

import app.ads.util.AppUtil;

class WifiDownloadListener implements DialogInterface.OnClickListener {
    final NetworkCheckTask task;

    WifiDownloadListener(NetworkCheckTask networkCheckTask) {
        this.task = networkCheckTask;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        AppUtil.startDownload(this.task.url, this.task.context);
        dialogInterface.dismiss();
    }
}
