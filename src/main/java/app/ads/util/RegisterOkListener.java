package app.ads.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import decoder.StringDecoder;

import app.browser.AppConfig;

import java.util.Date;

/**
 * Checks the entered registration code: its first six characters must be the device's
 * fingerprint for the address and the rest a valid encoded day count. Only a code that passes
 * stores its expiry date; any other brings the registration dialog back.
 */
class RegisterOkListener implements DialogInterface.OnClickListener {
    final EditText codeText;
    final boolean hideDeviceId;
    final Activity activity;
    final String url;
    final EditText deviceIdText;

    RegisterOkListener(EditText codeText, boolean hideDeviceId, Activity activity, String url, EditText deviceIdText) {
        this.codeText = codeText;
        this.hideDeviceId = hideDeviceId;
        this.activity = activity;
        this.url = url;
        this.deviceIdText = deviceIdText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String code = codeText.getText().toString().trim();
        // With the id hidden it comes from the device. Otherwise the field's text is used as it
        // stands, edited or not.
        String deviceId = hideDeviceId ? LicenseManager.getUniqueId(activity) : deviceIdText.getText().toString();
        Date finalDate = null;
        // The checks short-circuit: length, then a positive decoded day count, then the
        // six-character fingerprint. A six-character code fails. Example: in a 10-character code,
        // 6 are the fingerprint and 4 the days.
        if (code.length() > 6 && LicenseManager.hexDecode(code.substring(6)) > 0
                && code.substring(0, 6).equals(LicenseManager.getFingerPrint(deviceId, url))) {
            // getFinalDate can still reject a code that passed above. That is logged and treated
            // as a bad code.
            try {
                finalDate = LicenseManager.getFinalDate(code.substring(6));
            } catch (IllegalArgumentException e) {
                Logger.e("registration", e);
            }
        }
        // A bad code stores nothing and only reopens the dialog.
        if (finalDate == null) {
            LicenseManager.showRegister(activity, AppConfig.lastImagePath, url);
            return;
        }
        LicenseManager.setConfig(activity, StringDecoder.decode(""), finalDate.toString());
    }
}
