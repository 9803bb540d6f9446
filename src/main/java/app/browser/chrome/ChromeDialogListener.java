package app.browser.chrome;

import android.content.DialogInterface;

class ChromeDialogListener implements DialogInterface.OnClickListener {

    final BrowserChromeClient chromeClient;

    ChromeDialogListener(BrowserChromeClient webChromeClient) {
        this.chromeClient = webChromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {

    }
}
