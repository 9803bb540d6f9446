/*
 * Positive-button handler for the mobile-network prompt: it starts downloading the task's url
 * through AppUtil with the task's context, then dismisses the dialog.
 */
package app.browser;

import android.content.DialogInterface;

import app.ads.util.AppUtil;

class NetworkDownloadListener implements DialogInterface.OnClickListener {
    final NetworkCheckTask task;

    NetworkDownloadListener(NetworkCheckTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        AppUtil.startDownload(this.task.url, this.task.context);
        dialogInterface.dismiss();
    }
}
