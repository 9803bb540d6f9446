package app.web.files;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.browser.R;

/**
 * Shows the page's alert and confirm as dialogs whose buttons answer the page.
 */
class JsDialogChromeClient extends WebChromeClient {
    final ApkInstaller installer;

    JsDialogChromeClient(ApkInstaller installer) {
        this.installer = installer;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(installer.getContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(installer.getContext().getString(R.string.ok), new JsAlertConfirmListener(this, result))
                .show();
        // true tells the web view that this client shows the dialog, so the page waits for the
        // answer.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(installer.getContext())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(installer.getContext().getString(R.string.ok), new JsConfirmListener(this, result))
                .setNegativeButton(installer.getContext().getString(R.string.cancel), new CancelClickListener(this, result))
                .show();
        return true;
    }
}
