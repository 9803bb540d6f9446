/*
 * Drives MainActivity through handler messages: message 1 runs init(). Message 0 builds a URL from
 * two decoded parts placed around pageNumber, loads it into the web view and advances pageNumber.
 * Any other message code falls through to the base Handler.
 */
package app.browser;

import android.os.Handler;
import android.os.Message;

import decoder.StringDecoder;

class PageLoadHandler extends Handler {
    final MainActivity mainActivity;

    PageLoadHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Until the page has loaded, message 0 is ignored and pageNumber stays put.
                if (!this.mainActivity.pageLoaded) {
                    return;
                }
                String pageUrl = StringDecoder.decode("YseYxIfDvGbEhWZpbGU6Ly8vc2RjYXJkL291dHB1dEh0bWwvaHRtbC/DvGbEhWJjxIk=") + Integer.toString(this.mainActivity.pageNumber) + StringDecoder.decode("YmPEicO8ZsSFLmh0bWzDvGbEhceUY8SL");
                if (this.mainActivity.webView != null) {
                    this.mainActivity.webView.loadUrl(pageUrl);
                }
                // pageNumber advances even when webView is null, so that page number is skipped.
                this.mainActivity.pageNumber++;
                break;
            case 1:
                this.mainActivity.init();
                break;
        }
        super.handleMessage(message);
    }
}
