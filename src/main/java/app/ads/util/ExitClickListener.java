package app.ads.util;

import android.content.DialogInterface;

/**
 * The button that leaves the app when registration was cancelled.
 */
class ExitClickListener implements DialogInterface.OnClickListener {
    final CancelClickListener cancelClickListener;

    ExitClickListener(CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Finishes this activity and those below it with the same affinity.
        cancelClickListener.activity.finishAffinity();
    }
}
