package app.web.files;

import android.app.AlertDialog;
import android.content.Context;

import app.browser.R;

/**
 * Shows a message whose OK leaves the app when exitOnConfirm is set, and only closes otherwise.
 */
public class ExitDialogOwner {
    final boolean exitOnConfirm;

    public ExitDialogOwner(boolean exitOnConfirm) {
        this.exitOnConfirm = exitOnConfirm;
    }

    public void show(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.ok), new ExitOnClickListener(this))
                .show();
    }
}
