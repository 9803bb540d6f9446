/*
 * Dialog button handler whose click does nothing; the constructor argument is ignored.
 */
package app.browser;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    NoOpClickListener(CameraClickListener dialogHelper) {
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
