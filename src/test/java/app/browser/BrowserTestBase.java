package app.browser;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts MainActivity as the start command does and puts AppConfig back after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BrowserTestBase {
    /**
     * Any test may change AppConfig. Its public fields are saved before each test and put back
     * after it.
     */
    private final Map<Field, Object> savedConfig = new HashMap<>();
    protected MainActivity activity;

    @Before
    public void saveConfig() throws Exception {
        // get(null) reads static fields only, so every public field of AppConfig must be static.
        for (Field field : AppConfig.class.getFields()) {
            savedConfig.put(field, field.get(null));
        }
        // FileProvider keeps each authority's folders from the first test that used it
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void restoreConfig() throws Exception {
        for (Map.Entry<Field, Object> entry : savedConfig.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
    }

    protected MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets start-up work posted to the main looper run before the test acts.
        idle(100);
        return activity;
    }

    protected static void idle(long millis) {
        // Advances the looper's clock, so delayed posts within the window run. Other threads are
        // not waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The system web view inside the X5 view, which Robolectric shadows. */
    protected WebView systemWebView() {
        return (WebView) activity.webView.getView();
    }

    protected ShadowWebView shadowWebView() {
        return shadowOf(systemWebView());
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }
}
