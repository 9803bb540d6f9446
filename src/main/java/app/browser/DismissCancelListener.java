/*
 * Dialog button handler that cancels its dialog; ShowCommonMessage uses it for the alert's single
 * button.
 */
package app.browser;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnClickListener {
    DismissCancelListener() {
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
