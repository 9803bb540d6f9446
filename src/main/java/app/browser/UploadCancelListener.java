package app.browser;

import android.content.DialogInterface;

/**
 * Cancelling the upload chooser releases the page's file callbacks.
 */
class UploadCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity mainActivity;

    UploadCancelListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Called on cancel by the back key or a tap outside; item clicks go to
        // ChooseMethodListener.
        mainActivity.releaseUpload();
    }
}
