package app.browser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainActivityTest extends BrowserTestBase {
    @Test
    public void startsOnTheHomePage() {
        start();
        assertEquals(AppConfig.videoUrl, activity.webView.getUrl());
    }
}
