/*
 * Web view client for the com.tencent.smtt WebView that decides where each link opens and scripts
 * each finished page. Links that MainActivity.urlCanLoad rejects go to startThirdpartyApp.
 * Accepted links stay in the web view unless AppConfig.inAppUrlParts is non-empty and none of its
 * entries match, in which case they open in the external browser. After each page finishes, the
 * client queues message 0 on timerHandler five seconds later, updates the forward button and
 * injects JavaScript chosen by AppConfig flags.
 */
package app.browser;

import android.os.Build;

import decoder.StringDecoder;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class PageWebViewClient extends WebViewClient {
    final MainActivity mainActivity;

    PageWebViewClient(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // urlCanLoad always receives the URL lowercased.
        if (this.mainActivity.urlCanLoad(url.toLowerCase())) {
            // With an empty inAppUrlParts list every loadable URL stays in the web view.
            if (AppConfig.inAppUrlParts.equals("")) {
                return false;
            }
            // URLs matching none of the comma-separated entries open in the external browser
            boolean matched = false;
            // Matching is case-insensitive substring containment: the entry "Video" matches any
            // URL containing "/video/1". An empty entry between two commas, as in "a,,b", matches
            // every URL, while split drops trailing empty entries.
            for (String part : AppConfig.inAppUrlParts.split(",")) {
                if (url.toLowerCase().contains(part.toLowerCase())) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                MainActivity.openBrowser(this.mainActivity.activity, url);
                // Returning true stops the web view from loading the URL itself.
                return true;
            }
            return false;
        } else {
            // The web view does not load a rejected URL; the URL is handed to startThirdpartyApp
            // instead.
            this.mainActivity.startThirdpartyApp(url);
            return true;
        }
    }

    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Every finished page queues its own message 0 after 5000 ms, so loads that finish close
        // together queue several messages.
        this.mainActivity.timerHandler.sendEmptyMessageDelayed(0, 5000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.mainActivity.changeGoForwardButton(webView);
        }
        // Non-empty pageScript is run as JavaScript on every loaded page.
        if (!"".equals(AppConfig.pageScript)) {
            // The scripts run on mainActivity.webView, not on the webView argument, so they assume
            // both are the same view.
            this.mainActivity.webView.evaluateJavascript(AppConfig.pageScript, null);
        }
        // The decoded fixed script runs only when AppConfig.isLongPressAllowed is false.
        if (!AppConfig.isLongPressAllowed) {
            this.mainActivity.webView.evaluateJavascript(StringDecoder.decode("YcecxI3DvGbEhXdpbmRvdy5hZGRFdmVudExpc3RlbmVyKFwnY29udGV4dG1lbnVcJywgZnVuY3Rpb24oZSl7IFxuICAgIGUucHJldmVudERlZmF1bHQoKTsgXG59KTvDvGbEhcWr7p+IxI8="), null);
        }
        // The middle script part is included only when the video plays in the page.
        this.mainActivity.webView.evaluateJavascript(StringDecoder.decode("x5plxI/DvGbEhXZhciB2aWRlb3M9ZG9jdW1lbnQuZ2V0RWxlbWVudHNCeVRhZ05hbWUoXCd2aWRlb1wnKTtcbmZvcihpPTA7aTx2aWRlb3MubGVuZ3RoO2krKylcbntcbnZpZGVvc1tpXS5hZGRFdmVudExpc3RlbmVyKFwnd2Via2l0ZnVsbHNjcmVlbmNoYW5nZVwnLCBmdW5jdGlvbihlKSB7XG7DvGbEhceUw7rEkQ==") + (AppConfig.isVideoInPage ? StringDecoder.decode("x5hixJHDvGbEhSAgICAgICAgbG9jYXRpb24uaHJlZj1ldmVudC5zcmNFbGVtZW50LmN1cnJlbnRTcmM7XG7DvGbEhceUx5bEkw==") : "") + StringDecoder.decode("YmXEk8O8ZsSFICAgICAgICB3aW5kb3cuamF2YV9vYmouZ2V0U291cmNlKGV2ZW50LnNyY0VsZW1lbnQudmlkZW9XaWR0aDw9ZXZlbnQuc3JjRWxlbWVudC52aWRlb0hlaWdodCk7fSk7XG59w7xmxIXun4jFq8SV"), null);
    }
}
