/*
 * Dialog button handler that finishes the given MainActivity, closing that screen whichever button
 * index was pressed.
 */
package app.browser;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    FinishClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.mainActivity.finish();
    }
}
