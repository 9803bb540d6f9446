package app.ads.util;

import android.app.Activity;
import android.app.AlertDialog;

import app.browser.R;

/**
 * The update notice: its button opens the update page; its other button goes to
 * UpdateDialogListener with the code "true" for a required update, "false" otherwise.
 */
public class UpdateHelper {
    public static void show(Activity activity, String url, boolean required) {
        UpdateHelper helper = new UpdateHelper();
        // A required update cannot be dismissed by the back key or a tap outside. Its buttons
        // still close it.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.dialog_title))
                .setMessage(url)
                .setCancelable(!required)
                .setPositiveButton(activity.getString(R.string.ok), new OpenUrlListener(url, activity))
                .setNegativeButton(activity.getString(R.string.cancel),
                        new UpdateDialogListener(helper, String.valueOf(required)))
                .show();
    }
}
