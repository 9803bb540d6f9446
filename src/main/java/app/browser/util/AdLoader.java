package app.browser.util;

import android.view.ViewGroup;

/**
 * Loads an ad into a container view.
 */
public interface AdLoader {
    void load(ViewGroup container);
}
