/*
 * Dialog button listener that resolves the pending JavaScript dialog as cancelled, so the page's
 * dialog call returns as dismissed.
 */
package app.web.files;

import android.content.DialogInterface;
import android.webkit.JsResult;

class CancelClickListener implements DialogInterface.OnClickListener {
    final JsDialogChromeClient chromeClient;
    final JsResult result;

    CancelClickListener(
            final JsDialogChromeClient chromeClient,
            final JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }


    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // A JsResult left unresolved keeps the page's script blocked at its dialog call.
        result.cancel();
    }
}
