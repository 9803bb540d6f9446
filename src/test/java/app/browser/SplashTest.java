package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SplashTest extends BrowserTestBase {
    @Test
    public void countdownShowsWholeSecondsThenHidesTheWelcomeLayer() {
        start();
        TextView counter = view(R.id.counterDown);
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals("2", counter.getText().toString());
        idle(1000);
        assertEquals("1", counter.getText().toString());
        assertEquals(View.VISIBLE, view(R.id.divWelcome).getVisibility());
        idle(2100);
        assertEquals(View.GONE, view(R.id.divWelcome).getVisibility());
    }

    @Test
    public void tappingTheCountdownOrTheWelcomeImageLeavesTheSplash() {
        start();
        view(R.id.counterDown).performClick();
        assertEquals(View.GONE, view(R.id.divWelcome).getVisibility());
        start();
        view(R.id.iv_welcome).performClick();
        assertEquals(View.GONE, view(R.id.divWelcome).getVisibility());
    }

    @Test
    public void agreeStoresTheChoiceLeavesTheSplashAndAsksForPermissions() {
        start();
        view(R.id.iv_Law).setVisibility(View.VISIBLE);
        activity.getSharedPreferences("config", 0).edit().clear().commit();
        view(R.id.tv_agree).performClick();
        assertEquals(View.GONE, view(R.id.iv_Law).getVisibility());
        assertEquals(View.GONE, view(R.id.divWelcome).getVisibility());
        assertTrue(activity.getSharedPreferences("config", 0).contains(""));
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void disagreeToastsAndStaysOnTheAgreement() {
        start();
        view(R.id.iv_Law).setVisibility(View.VISIBLE);
        view(R.id.tv_disagree).performClick();
        assertEquals("fjfaehfgeen", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.iv_Law).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lawAndPrivacyLinksShowTheirPageUntilClosed() {
        start();
        WebView page = view(R.id.cjebbbcjedl);
        view(R.id.linkLaws).performClick();
        assertEquals(View.VISIBLE, view(R.id.frmWebsite).getVisibility());
        assertEquals("file:///android_asset/laws.html", page.getUrl());
        view(R.id.btnCloseWeb).performClick();
        assertEquals(View.GONE, view(R.id.frmWebsite).getVisibility());
        view(R.id.linkPrivate).performClick();
        assertEquals(View.VISIBLE, view(R.id.frmWebsite).getVisibility());
        assertEquals("file:///android_asset/privacy.html", page.getUrl());
    }
}
