package app.browser;

import android.app.Application;
import android.util.DisplayMetrics;

import com.liulishuo.filedownloader.FileDownloader;

import app.ads.util.AdManager;
import app.ads.util.AppUtil;
import app.ads.util.BrowserSettings;

/**
 * Sets up what the app needs at start: settings, screen sizes, the ad service and downloads.
 */
public class MainApplication extends Application {
    /** A full-screen video is shown. */
    public static boolean isVideoFullScreen = false;
    /** Orientation asked for by full-screen video. */
    public static boolean isFullScreenPortrait = false;
    /** Set by the page: its video is taller than wide. */
    public static boolean isVideoPortrait = false;
    /** Event codes sent through EventBusUtil. */
    public static final int loadUrlCode = 1;
    /**
     * Codes must differ, since subscribers tell events apart only by them.
     */
    public static final int repeatAdCode = 2;
    public static final int videoOrientationCode = 3;

    @Override
    public void onCreate() {
        super.onCreate();
        // First, so the setup that follows can reach the context.
        BrowserSettings.init(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Measured once at start; a later rotation does not update these.
        AppUtil.screenWidth = metrics.widthPixels;
        AppUtil.screenHeight = metrics.heightPixels;
        // A lookup by name. 0 means not found, and statusBarHeight then stays 0.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            AppUtil.statusBarHeight = getResources().getDimensionPixelSize(statusBarId);
        }
        AdManager.init(this);
        FileDownloader.setup(this);
    }
}
