package app.browser;

import android.content.DialogInterface;

/**
 * The upload chooser's items: 0 takes a photo, 1 picks a file.
 */
class ChooseMethodListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ChooseMethodListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indexes follow the chooser's item order. Any other index does nothing.
        if (which == 0) {
            mainActivity.takePhoto();
        } else if (which == 1) {
            mainActivity.openFileChooseProcess();
        }
    }
}
