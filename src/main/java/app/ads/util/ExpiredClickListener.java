package app.ads.util;

import android.app.Activity;
import android.content.DialogInterface;

class ExpiredClickListener implements DialogInterface.OnClickListener {

    final Activity activity;
    final String title;
    final String link;

    ExpiredClickListener(Activity activity, String title, String link) {
        this.activity = activity;
        this.title = title;
        this.link = link;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LicenseManager.showRegister(activity, title, link);
    }
}
