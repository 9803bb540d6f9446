package app.web.browser;

/**
 * A page host that shows the title of the page the web view is on.
 */
public interface WebViewPage {
    /**
     * Called with the title that the web view reports for the current page.
     */
    void onReceivedTitle(String title);
}
