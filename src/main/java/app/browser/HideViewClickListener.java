package app.browser;

import android.view.View;

/**
 * Hides websiteFrame, so it takes no layout space.
 */
class HideViewClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    HideViewClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void onClick(View view) {
        this.mainActivity.websiteFrame.setVisibility(View.GONE);
    }
}
