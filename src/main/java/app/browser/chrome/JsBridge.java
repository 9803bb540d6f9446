/*
 * Exposes three methods to page JavaScript through the WebView bridge. One sets the global video
 * orientation flag from a value the page reports. One hands base64 data to the controller to be
 * written to a file. One passes an image string to the controller's pending holder, at most once
 * per holder.
 */
package app.browser.chrome;

import android.webkit.JavascriptInterface;

import decoder.StringDecoder;

import app.browser.MainApplication;

public class JsBridge {
    final WebViewController webViewController;

    public JsBridge(WebViewController webViewController) {
        this.webViewController = webViewController;
    }

    @JavascriptInterface
    public void getSource(final String src) {
        String primaryValue = StringDecoder.decode("ZMWrxJPDvGbEhXRydWXDvGbEhWPDucSV");
        // Only the two known values update the flag
        if (primaryValue.equals(src) || StringDecoder.decode("7p+IZcSBw7xmxIVmYWxzZcO8ZsSFw7lkxIM=")
                .equals(src)) {
            // The first decoded value sets the flag to true and the second sets it to false.
            MainApplication.isVideoPortrait = primaryValue.equals(src);
        }
    }

    @JavascriptInterface
    public void down(String base64Data, String mimeType) {
        WebViewController.base64ToFile(webViewController.context, base64Data, mimeType);
    }

    @JavascriptInterface
    public void openImage(String img) {
        if (webViewController.dataHolder != null) {
            webViewController.dataHolder.call(img);
            // Clearing the holder makes later openImage calls do nothing until the controller sets
            // a new holder.
            webViewController.dataHolder = null;
        }
    }
}
