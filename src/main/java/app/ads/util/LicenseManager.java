/*
 * Gates an activity behind a stored registration. show reads a private preferences store and first
 * checks a saved end date, showing a non-cancelable notice once that date has passed. Otherwise it
 * compares a saved flag and, when the flag does not match, opens the showRegister dialog. That
 * dialog shows a six-character device code from getUniqueId and an entry field, and hands both to
 * RegisterOkListener. hexEncode, hexDecode and getFinalDate turn a day count into text and back
 * into an end date, and setConfig writes one preference.
 */
package app.ads.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import decoder.StringDecoder;

import app.browser.R;
import app.browser.AppConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;

public class LicenseManager {

    /**
     * Uses the image path and site path held in AppConfig as the message text and url.
     */
    public static void show(Activity context) {
        show(context, AppConfig.lastImagePath, AppConfig.sitePath);
    }

    public static void show(Activity context, String filepat, String url) {
        // Above API level 21, asks for two permissions at once, but only when the one it checks is
        // not granted; the result comes back under request code 1.
        if (Build.VERSION.SDK_INT > 21) {
            String permission = StringDecoder.decode("");
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{StringDecoder.decode(""), permission}, 1);
            }
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);

        String str = StringDecoder.decode("");
        // An empty stored value means no end date was saved, so the expiry check is skipped;
        // otherwise the text is parsed by the Date(String) constructor.
        if (!sharedPreferences.getString(str, "").equals("")) {
            Date finalDate = new Date(sharedPreferences.getString(str, ""));
            Date currentDate = new Date();
            int compare = finalDate.compareTo(currentDate);
            // compareTo gives zero or less when the end date is now or already past, so expiry
            // starts at the exact stored moment.
            if (compare <= 0) {
                //提示过期
                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                String msg = StringDecoder.decode("");
                alertDialog.setMessage(msg);
                alertDialog.setTitle(context.getString(R.string.dialog_title));
                // Because the dialog cannot be cancelled and the method returns, the registration
                // check below is not reached while expired; the button goes to
                // ExpiredClickListener.
                alertDialog.setCancelable(false);
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.ok), new ExpiredClickListener(context, filepat, url));
                alertDialog.show();
                return;
            }
        }


        String flag = sharedPreferences.getString(StringDecoder.decode(""), "");


        // A matching flag ends here with no dialog; a missing flag reads as an empty string and is
        // compared the same way.
        if (flag.equals(StringDecoder.decode(""))) {
            return;
        }

        showRegister(context, filepat, url);


    }


    static void showRegister(Activity context, String filepat, String url) {
        LinearLayout linearLayout = new LinearLayout(context);

        // when set, the device id label and field are left out
        boolean hideDeviceId = false;
        // The url is tested for a fixed substring; when it is present, the device id label and
        // field are not added, though the field is still built and passed to RegisterOkListener.
        if (url.contains(StringDecoder.decode("")))
            hideDeviceId = true;

        TextView messageText = new TextView(context);
        // The filepat argument becomes the dialog's leading message, followed by a line break.
        messageText.setText(filepat + System.lineSeparator());

        linearLayout.addView(messageText);

        TextView textView = new TextView(context);
        textView.setText(StringDecoder.decode(""));
        if (!hideDeviceId) linearLayout.addView(textView);

        EditText editText = new EditText(context);
        editText.setText(getUniqueId(context));

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        editText.setLayoutParams(params);
        // TYPE_NULL keeps the soft keyboard from opening, so the generated code is shown but not
        // typed into; taps go to CopyClickListener.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setOnClickListener(new CopyClickListener(context, editText));

        if (!hideDeviceId) linearLayout.addView(editText);

        TextView textView2 = new TextView(context);
        textView2.setText(StringDecoder.decode(""));
        linearLayout.addView(textView2);

        // This empty field is where the user enters a code; RegisterOkListener receives it as its
        // first argument and the device id field as its last.
        EditText editText2 = new EditText(context);
        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        editText2.setLayoutParams(params2);
        linearLayout.addView(editText2);

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(10, 10, 10, 10);

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        alertDialog.setTitle(StringDecoder.decode(""));

        alertDialog.setView(linearLayout);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.ok), new RegisterOkListener(editText2, hideDeviceId, context, url, editText));
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.cancel), new CancelClickListener(context));
        // With cancel disabled, the dialog is left through its OK or Cancel button, and back-key
        // events are handed to BackKeyListener.
        alertDialog.setCancelable(false);
        alertDialog.setOnKeyListener(new BackKeyListener());
        alertDialog.show();


    }


    static void setConfig(Context context, String key, String value) {
        String name = StringDecoder.decode("");
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread; its boolean result is not checked.
        editor.commit();
    }


    /**
     * Multiplies by 23 and writes lowercase hex, so 30 days becomes 690, which is "2b2"; hexDecode
     * reverses this.
     */
    public static String hexEncode(int days) {
        int i = days * 23;
        return Integer.toHexString(i);
    }

    // returns -1 when the text is not a valid encoded day count
    public static int hexDecode(String str) {
        // -1 also covers text that parses but is not a multiple of 23: "2b2" is 690 = 30*23 and
        // gives 30, while "2b3" is 691, leaves remainder 1 and gives -1.
        int days = -1;
        try {
            days = Integer.parseInt(str, 16);
            int i = days % 23;
            days = i == 0 ? (days / 23) : -1;
        } catch (NumberFormatException e) {
        }
        return days;
    }

    public static Date getFinalDate(String days_str) {
        Calendar calendar = Calendar.getInstance();
        // Starts from a fixed date parsed from a decoded string and adds the decoded day count;
        // adding to DAY_OF_YEAR carries over into later years.
        calendar.setTime(new Date(StringDecoder.decode("")));
        int days = hexDecode(days_str);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    public static String getFingerPrint(String deviceid, String imei) {
        String fingerprint = null;
        try {
            String s = getMD5Hex(deviceid + imei);
            // Keeps the first six of the 32 hex digits; the result stays null if MD5 is
            // unavailable.
            fingerprint = s.substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerprint;
    }

    public static String getMD5Hex(String sourceStr)
            throws NoSuchAlgorithmException {

        MessageDigest md = MessageDigest.getInstance("MD5");

        md.update(sourceStr.getBytes());

        byte[] byteData = md.digest();

        return convertByteToHex(byteData);
    }


    private static String convertByteToHex(byte[] byteData) {

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < byteData.length; i++) {
            // Adding 0x100 forces three hex digits so a leading zero survives: byte 0x0a gives
            // 266, which is "10a", and substring(1) leaves "0a".
            sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }

    public static String getUniqueId(Context context) {
        // Joins the Settings.Secure value with Build.SERIAL; if MD5 throws, the raw joined text is
        // returned in place of six hex digits.
        String id = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("")) + Build.SERIAL;
        try {
            return toMD5(id).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return id;
    }

    private static String toMD5(String text) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] bytes = digest.digest(text.getBytes());
        StringBuilder hexString = new StringBuilder();
        for (byte aByte : bytes) {
            String temp = Integer.toHexString(0xFF & aByte);
            // toHexString drops leading zeros, so a byte of 5 gives "5", and a 0 is prepended to
            // keep two digits per byte.
            if (temp.length() < 2) {
                hexString.append(0);
            }
            hexString.append(temp);

        }

        return hexString.toString();
    }

}
