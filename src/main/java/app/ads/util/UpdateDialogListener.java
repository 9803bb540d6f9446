package app.ads.util;

import android.content.DialogInterface;

import decoder.StringDecoder;

class UpdateDialogListener implements DialogInterface.OnClickListener {

    final UpdateHelper updateHelper;
    final String code;

    UpdateDialogListener(UpdateHelper updateHelper, String code) {
        this.updateHelper = updateHelper;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (code.equals(StringDecoder.decode(""))) {
            System.exit(0);
        }
    }
}
