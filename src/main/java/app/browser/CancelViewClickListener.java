package app.browser;

import android.content.DialogInterface;
import android.view.View;

/**
 * CustomDialog's negative button: runs its negative listener, then closes the dialog.
 */
class CancelViewClickListener implements View.OnClickListener {
    final CustomDialog dialog;

    CancelViewClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.negativeListener != null) {
            // Runs before dismiss, so the listener sees the dialog still open. A null listener
            // just closes it.
            dialog.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        dialog.dismiss();
    }
}
