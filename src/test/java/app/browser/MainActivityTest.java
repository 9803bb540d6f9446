package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends BrowserTestBase {
    @Test
    public void startsOnTheHomePage() {
        start();
        assertEquals(AppConfig.homeUrl, activity.webView.getUrl());
    }

    @Test
    public void takesNoEventsOnceDestroyed() {
        // setup() runs create, start and resume, so the activity must already be registered on the
        // default EventBus. destroy() must unregister it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(EventBus.getDefault().isRegistered(controller.get()));
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));
    }
}
