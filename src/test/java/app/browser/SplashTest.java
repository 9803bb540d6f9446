package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SplashTest extends BrowserTestBase {
    @Test
    public void countdownShowsWholeSecondsThenHidesTheWelcomeLayer() {
        start();
        TextView counter = view(R.id.counterDown);
        assertEquals(View.VISIBLE, counter.getVisibility());
        // The counter shows whole seconds left, starting at 2. The welcome layer is still up at 1
        // s and gone by 3.1 s.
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
        // Starting again gives the second tap a fresh splash.
        start();
        view(R.id.iv_welcome).performClick();
        assertEquals(View.GONE, view(R.id.divWelcome).getVisibility());
    }

    @Test
    public void agreeStoresTheChoiceLeavesTheSplashAndAsksForPermissions() {
        startNotAgreed();
        assertEquals(View.VISIBLE, view(R.id.iv_Law).getVisibility());
        // A real touch is used, not performClick, so any layer drawn over the button would take it
        // instead.
        tap(R.id.tv_agree);
        assertEquals(View.GONE, view(R.id.iv_Law).getVisibility());
        assertEquals(View.GONE, view(R.id.divWelcome).getVisibility());
        assertEquals("", activity.getSharedPreferences("config", 0).getString("", null));
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void disagreeToastsAndStaysOnTheAgreement() {
        start();
        // The agreement layer is forced visible, so this test needs no stored choice.
        view(R.id.iv_Law).setVisibility(View.VISIBLE);
        view(R.id.tv_disagree).performClick();
        assertEquals("fjfaehfgeen", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.iv_Law).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lawAndPrivacyLinksShowTheirPageOverTheAgreementUntilClosed() {
        startNotAgreed();
        // Both the law page and the privacy page load into this one web view inside frmWebsite.
        WebView page = view(R.id.cjebbbcjedl);
        tap(R.id.linkLaws);
        assertEquals(View.VISIBLE, view(R.id.frmWebsite).getVisibility());
        assertEquals("file:///android_asset/laws.html", page.getUrl());
        tap(R.id.btnCloseWeb);
        assertEquals(View.GONE, view(R.id.frmWebsite).getVisibility());
        tap(R.id.linkPrivate);
        assertEquals(View.VISIBLE, view(R.id.frmWebsite).getVisibility());
        assertEquals("file:///android_asset/privacy.html", page.getUrl());
    }

    /** Starts with the agreement stored as not given, so the law frame shows over the welcome layer. */
    private void startNotAgreed() {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0)
                .edit().putString("", "no").commit();
        start();
    }

    /** Touches the screen where the view is drawn, so the topmost layer there takes the tap. */
    private void tap(int id) {
        View target = view(id);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // The touch lands at the view's centre in window coordinates, and it is dispatched from
        // the root.
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        // The 100 ms wait lets the click work posted by the touch run.
        idle(100);
    }
}
