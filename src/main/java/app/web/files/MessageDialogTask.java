/*
 * Runnable that shows an alert with a fixed title, the given message and one positive button. An
 * Android dialog must be shown on the UI thread, so this task must run there.
 */
package app.web.files;

import android.app.Activity;
import android.app.AlertDialog;

import app.browser.R;

class MessageDialogTask implements Runnable {
    final Activity activity;
    final String message;
    final boolean cancelable;

    MessageDialogTask(
            final Activity activity,
            final String message,
            final boolean cancelable) {
        this.activity = activity;
        this.message = message;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {
        // The title and button text come from string resources. setCancelable(false) applies
        // whatever the cancelable field holds, so the back key and outside taps do not close the
        // dialog and only the button does.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.cdaaccbceeb)).setMessage(message).setCancelable(false).setPositiveButton(activity.getString(R.string.baidcbceeet), new OkClickListener(this));

        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setInverseBackgroundForced(false);
        dialog.show();
    }
}
