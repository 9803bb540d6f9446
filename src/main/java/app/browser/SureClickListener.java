package app.browser;

import android.content.DialogInterface;
import android.view.View;

/**
 * CustomDialog's positive button: runs its positive listener, then closes the dialog.
 */
class SureClickListener implements View.OnClickListener {
    final CustomDialog dialog;

    SureClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.positiveListener != null) {
            // The listener runs first, then the dialog always closes. A null listener just closes
            // it.
            dialog.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        dialog.dismiss();
    }
}
