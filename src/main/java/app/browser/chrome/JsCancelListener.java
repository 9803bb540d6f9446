/*
 * Dialog button handler that cancels the pending JavaScript dialog result, which the page sees as
 * a dismissal. It does nothing when the result is null and ignores which button was pressed.
 */
package app.browser.chrome;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsCancelListener implements DialogInterface.OnClickListener {
    final ChromeClient chromeClient;
    final JsResult jsResult;

    JsCancelListener(ChromeClient chromeClient, JsResult jsResult) {
        this.chromeClient = chromeClient;
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (jsResult != null) {
            jsResult.cancel();
        }
    }
}
