package app.ads.util;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.browser.MainActivity;

/**
 * Screen sizes, toasts and the download hand-over: the file name a download's headers gave is
 * kept per address until it is shown.
 */
public class AppUtil {
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;
    /**
     * Address to file name. A later header for the same address replaces the earlier name, and
     * entries are never removed.
     */
    private static final Map<String, String> localNames = new HashMap<>();
    /**
     * Takes the value after filename= or filename*=, without quotes or a UTF-8'' prefix, up to a
     * quote, semicolon or ']'. Example: filename="a%20b.pdf" captures a%20b.pdf, which is decoded
     * to "a b.pdf".
     */
    private static final Pattern FILE_NAME = Pattern.compile("filename\\*?=\"?(?:UTF-8'')?([^\";\\]]+)");

    public static void showToast(final Context context, final String text) {
        BrowserSettings.runInMainThread(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }

    /**
     * Hands the address to the browser's download panel.
     */
    public static void startDownload(String url, Context context) {
        ((MainActivity) context).down(url);
    }

    /**
     * Keeps the file name that a Content-Disposition header gives for the address.
     */
    public static void putEndLocalName(String url, String contentDisposition) {
        Matcher matcher = FILE_NAME.matcher(contentDisposition);
        // With no file name in the header, nothing is kept and getLocalName falls back to the
        // path.
        if (matcher.find()) {
            localNames.put(url, Uri.decode(matcher.group(1).trim()));
        }
    }

    /**
     * The kept file name, else the last part of the address's path.
     */
    public static String getLocalName(String url) {
        String name = localNames.get(url);
        if (name != null) {
            return name;
        }
        // Example: a path ending in /files/a.zip gives a.zip. With no path segment, the whole
        // address is returned.
        String segment = Uri.parse(url).getLastPathSegment();
        return segment != null ? segment : url;
    }
}
