package app.ads.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import decoder.StringDecoder;

import app.browser.R;

class CancelClickListener implements DialogInterface.OnClickListener {

    final Activity activity;

    CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setMessage(StringDecoder.decode(""));
        alertDialog.setTitle(activity.getString(R.string.dcaaedjaecj));
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.baidcbceeet), new ExitClickListener(CancelClickListener.this));
        alertDialog.show();
    }

}
