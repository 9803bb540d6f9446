package app.ads.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import decoder.StringDecoder;

class OpenUrlListener implements DialogInterface.OnClickListener {
    final String url;
    final Context context;

    OpenUrlListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(StringDecoder.decode(
                ""), uri);
        context.startActivity(it);
        dialog.dismiss();
    }
}
