package app.browser.chrome;

import android.content.DialogInterface;

class ChromeDialogListener implements DialogInterface.OnClickListener {

    final ChromeClient chromeClient;

    ChromeDialogListener(ChromeClient webChromeClient) {
        this.chromeClient = webChromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {

    }
}
