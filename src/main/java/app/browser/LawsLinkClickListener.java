package app.browser;

import android.view.View;

/**
 * Shows the website frame with the terms page.
 */
class LawsLinkClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final String page;

    LawsLinkClickListener(MainActivity mainActivity) {
        this(mainActivity, "file:///android_asset/laws.html");
    }

    /**
     * Subclasses pass their own page, which the same frame and web view show.
     */
    LawsLinkClickListener(MainActivity mainActivity, String page) {
        this.mainActivity = mainActivity;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // The frame is made visible before the page loads into it.
        mainActivity.websiteFrame.setVisibility(View.VISIBLE);
        mainActivity.lawWebView.loadUrl(page);
    }
}
