/*
 * Dialog button handler that dismisses its dialog; unlike cancel, dismiss does not run the
 * dialog's cancel listener.
 */
package app.browser;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final NetworkCheckTask task;

    DismissClickListener(NetworkCheckTask networkCheckTask) {
        this.task = networkCheckTask;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
