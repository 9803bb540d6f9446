package app.web.browser.common;

/**
 * State the web views share: whether network images may load in image mode 1.
 */
public class AppState {
    /**
     * Read only when ApkInstaller.imageMode is 1.
     */
    public static boolean imagesAllowed = true;
}
