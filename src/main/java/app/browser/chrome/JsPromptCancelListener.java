/*
 * Dialog button handler that cancels the stored JavaScript result for the prompt dialog. Its body
 * matches JsCancelListener: a null result is skipped and the pressed button is ignored.
 */
package app.browser.chrome;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsPromptCancelListener implements DialogInterface.OnClickListener {
    final ChromeClient chromeClient;
    final JsResult jsResult;

    JsPromptCancelListener(ChromeClient chromeClient, JsResult jsResult) {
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
