package app.browser;

import android.view.View;

/**
 * Leaves the splash at once when the agreement was accepted; otherwise shows the agreement.
 */
class SkipClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final boolean agreed;

    SkipClickListener(MainActivity mainActivity, boolean agreed) {
        this.mainActivity = mainActivity;
        this.agreed = agreed;
    }

    @Override
    public void onClick(View v) {
        // agreed is fixed when the listener is made, so a later acceptance needs a new listener.
        if (agreed) {
            mainActivity.jumpWithPermission();
        } else {
            mainActivity.lawFrame.setVisibility(View.VISIBLE);
        }
    }
}
