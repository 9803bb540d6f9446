package app.browser;

import android.content.DialogInterface;

/**
 * The camera notice's OK: goes on to the scanner.
 */
class CameraPermissionListener implements DialogInterface.OnClickListener {
    final CameraClickListener clickListener;

    CameraPermissionListener(CameraClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The scanner opens for any button, since which is not checked.
        clickListener.mainActivity.openCamera();
    }
}
