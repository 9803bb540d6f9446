/*
 * Dialog button handler that cancels its dialog, which also runs any cancel listener set on it.
 */
package app.browser;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener() {
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
