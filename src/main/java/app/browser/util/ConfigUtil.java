package app.browser.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored choices, such as the answer to the privacy agreement.
 */
public class ConfigUtil {
    /**
     * Every value is stored in this one private preferences file.
     */
    private static final String NAME = "config";

    public static String GetConfig(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void SetConfig(Context context, String key, String value) {
        // apply writes to disk in the background, but a read made right after already sees the new
        // value.
        prefs(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
