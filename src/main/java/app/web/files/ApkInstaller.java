package app.web.files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A plain web view whose links, back key and page dialogs are handled by BrowserWebViewClient,
 * BackKeyListener and JsDialogChromeClient; web links load in it when loadInView is set. Its
 * static helpers install a downloaded package and convert sizes, and name the shared settings.
 */
public class ApkInstaller extends WebView {
    /** Logger prints errors when set. */
    public static final boolean DEBUG = true;
    public static final String textSizeKey = "text_size";
    public static final String noPictureKey = "no_picture";
    /** 0 loads network images always, 1 only while AppState.imagesAllowed, 2 never. */
    public static int imageMode = 0;
    public boolean loadInView = true;

    public ApkInstaller(Context context) {
        this(context, null);
    }

    public ApkInstaller(Context context, AttributeSet attrs) {
        super(context, attrs);
        // JsDialogChromeClient answers alert and confirm, which only pages running scripts can
        // raise.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BrowserWebViewClient(this));
        setWebChromeClient(new JsDialogChromeClient(this));
        setOnKeyListener(new BackKeyListener(this));
    }

    /**
     * Hands the file to the package installer through the app's FileProvider.
     */
    public static void installApk(Context context, File file) {
        // The authority is the package name, so the manifest must declare the FileProvider under
        // that exact name, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName(), file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Read permission lets the installer open the content URI, and NEW_TASK lets a
        // non-activity context start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int dp2px(Context context, int dp) {
        // Rounds to the nearest pixel. For example, 10 dp at density 1.5 gives 15 px, and 3 dp
        // gives 4.5, which rounds to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
