/*
 * Asks the user to confirm downloading url before it starts, and picks the prompt by connection
 * type. On Wi-Fi the message is formatted with a name that AppUtil derives from the URL; on any
 * other available network a fixed message is shown. With no network, nothing is shown. Confirming
 * goes to WifiDownloadListener or NetworkDownloadListener, which both start the download with this
 * task's url and context, and declining goes to DismissClickListener. Because run() builds and
 * shows dialogs, it should be posted to the main thread.
 */
package app.browser;

import android.content.Context;

import app.ads.util.AppUtil;
import app.browser.util.NetworkUtil;

class NetworkCheckTask implements Runnable {
    final String url;
    final MainActivity mainActivity;
    final Context context;

    NetworkCheckTask(MainActivity mainActivity, Context context, String url) {
        this.mainActivity = mainActivity;
        this.context = context;
        this.url = url;
    }

    public void run() {
        if (NetworkUtil.isWifiAvailable(this.context)) {
            String localName = AppUtil.getLocalName(this.url);
            CustomDialog customDialog = new CustomDialog(this.context, true);
            customDialog.setTitleEx(this.mainActivity.getString(R.string.eejbahfjeej));
            customDialog.setCancelable(false);
            customDialog.setMessageEx(String.format(this.context.getString(R.string.ebcgffafeab), localName))
                    .setPositiveButton(this.context.getString(R.string.baidcbceeet), new WifiDownloadListener(this)).setNegativeButton(this.context.getString(R.string.dfhgefhceer), new DismissClickListener(this)).show();
        } else if (NetworkUtil.isNetworkAvailable(this.context)) {
            try {
                CustomDialog customDialog = new CustomDialog(this.context, true);
                customDialog.setCancelable(false);
                customDialog.setTitleEx(R.string.cdaaccbceeb);
                customDialog.setMessageEx(R.string.eecgbcbfegk).setPositiveButton(this.context.getString(R.string.baidcbceeet), new NetworkDownloadListener(this)).setNegativeButton(this.context.getString(R.string.dfhgefhceer), new DismissClickListener(this)).show();
            } catch (Exception unused) {
            }
        }
    }
}
