/*
 * Positive-button listener for MessageDialogTask whose click handler does nothing, so pressing the
 * button only leads to the dialog's own default dismissal.
 */
package app.web.files;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
    final MessageDialogTask task;

    OkClickListener(
            final MessageDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
