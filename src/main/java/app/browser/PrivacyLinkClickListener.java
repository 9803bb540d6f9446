package app.browser;

/**
 * Shows the website frame with the privacy page.
 */
class PrivacyLinkClickListener extends LawsLinkClickListener {
    PrivacyLinkClickListener(MainActivity mainActivity) {
        // Same frame as the terms; only the page differs.
        super(mainActivity, "file:///android_asset/privacy.html");
    }
}
