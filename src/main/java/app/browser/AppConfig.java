package app.browser;

/**
 * The app's settings: which parts are switched on, its addresses and its ad code ids.
 */
public class AppConfig {
    /** Portrait (true) or landscape (false) screen. */
    public static boolean isPortraitScreen = true;
    /** The welcome layer and the privacy agreement. */
    public static boolean isWelcomeEnabled = true;
    /** Whether a user who has not agreed yet may skip the agreement. */
    public static boolean isSkipAllowed = true;
    /** The splash countdown is shown. */
    public static boolean isSplashCountdownShown = true;
    /** Translucent full-screen window without a title. */
    public static boolean isFullScreen = false;
    /** Address bar. */
    public static boolean isAddressBarShown = true;
    /** Navigation bar. */
    public static boolean isNavigationBarShown = true;
    /** Pull to refresh around the web view. */
    public static boolean isPullToRefresh = true;
    /** Screenshots allowed (false sets FLAG_SECURE). */
    public static boolean isScreenshotAllowed = true;
    /** Long-press allowed and the clipboard left alone. */
    public static boolean isLongPressAllowed = true;
    /** Permissions are asked for at start. */
    public static boolean isPermissionAskedAtStart = true;
    /** Downloads allowed. */
    public static boolean isDownloadAllowed = true;
    /** Full-screen video keeps the page (true) or covers the window with the video (false). */
    public static boolean isVideoInPage = false;
    /** Full-screen video gets a button that turns the screen. */
    public static boolean isRotateButtonShown = true;
    /** Ads. */
    public static boolean isAdsEnabled = true;
    /** Exit asks through a dialog (true) or a second press (false). */
    public static boolean isExitDialogShown = true;
    /** Popup notice at start, its text, link and flag. */
    public static boolean isPopupShown = false;
    /**
     * Message of the start popup.
     */
    public static String popupText = "Welcome";
    /**
     * Opened by the popup's button.
     */
    public static String popupUrl = "http://127.0.0.1:8080/notice.html";
    /**
     * False: the back key and a tap outside do not close the popup.
     */
    public static boolean isPopupCancelable = false;
    /** Update notice at start, its page and whether the update is required. */
    public static boolean isUpdateNoticeShown = false;
    public static String updateUrl = "http://127.0.0.1:8080/update.html";
    public static boolean isUpdateRequired = false;
    /** The licence check. */
    public static boolean isLoginRequired = true;
    /**
     * Passed to showRegister by RegisterOkListener when a code is rejected.
     */
    public static String lastImagePath = "Registration";
    public static String sitePath = "http://127.0.0.1:8080/register";
    /** Minutes between timed ads; 0 switches them off. */
    public static String adIntervalMinutes = "0";
    /** The time left until the timed ad is shown. */
    public static boolean isAdCountdownShown = true;
    /** Status bar colour. */
    public static String statusBarColor = "#1565C0";
    /** Home page and the address that words typed in the address bar are appended to. */
    public static String homeUrl = "file:///android_asset/home.html";
    /**
     * The query follows q=, so this must end with it.
     */
    public static String searchUrl = "http://127.0.0.1:8080/search?q=";
    /** Comma-separated parts of the addresses that stay in the web view; empty keeps all. */
    public static String inAppUrlParts = "";
    /** Script run on every finished page; empty runs none. */
    public static String pageScript = "";
    /** Analytics key; empty skips analytics. */
    public static String umengAppKey = "local";
    /** Ad service app id and code ids: native ads, reward video, popup ad. */
    public static String adAppId = "5000001";
    /**
     * Each code id is sent to the ad service for its own slot, so the three must not be swapped.
     */
    public static String nativeAdCodeId = "9000001";
    public static String rewardVideoCodeId = "9000002";
    public static String popupAdCodeId = "9000003";
}
