package app.web.files;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener
{
    final JsDialogChromeClient client;
    final JsResult jsResult;
    JsConfirmListener(JsDialogChromeClient client, JsResult jsResult)
    {
        this.client = client;
        this.jsResult = jsResult;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.jsResult.confirm();
    }
}
