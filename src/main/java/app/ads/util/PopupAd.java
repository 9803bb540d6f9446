package app.ads.util;

import android.app.Activity;
import android.app.AlertDialog;

import app.browser.R;

/**
 * A notice with a text and a button that opens its link.
 */
public class PopupAd {
    /**
     * cancelable: whether the back key and a tap outside close the notice.
     */
    public static void show(Activity activity, String text, String link, boolean cancelable) {
        // The button opens the link. With cancelable false, only the button closes the notice.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.dialog_title))
                .setMessage(text)
                .setCancelable(cancelable)
                .setPositiveButton(activity.getString(R.string.ok), new OpenUrlListener(link, activity))
                .show();
    }
}
