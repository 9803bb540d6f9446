package app.browser.core;

/**
 * An activity that can tell whether it shows its content full screen.
 */
public interface FullScreenHost {
    boolean isFullScreenMode();
}
