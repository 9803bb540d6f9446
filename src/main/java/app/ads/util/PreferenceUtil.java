package app.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The browser's stored preferences, such as its text size.
 */
public class PreferenceUtil {
    /**
     * All values share this one private file, so keys must be unique across callers.
     */
    private static final String NAME = "browser";

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply writes in the background, but a read right after still sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
