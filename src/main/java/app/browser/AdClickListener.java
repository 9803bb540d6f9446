/*
 * Dialog button handler that, whichever button index is pressed, asks AdManager to add a random ad
 * to the given MainActivity's activity.
 */
package app.browser;

import android.content.DialogInterface;

import app.ads.util.AdManager;

class AdClickListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    AdClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        AdManager.addRandomAd(true, this.mainActivity.activity);
    }
}
