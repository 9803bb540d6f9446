package app.ads.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import app.browser.AppConfig;
import app.browser.BrowserTestBase;
import app.browser.CustomDialog;
import app.browser.R;

/**
 * start, view, idle and activity come from BrowserTestBase.
 */
public class AdsTest extends BrowserTestBase {
    @Before
    public void freshAds() throws Exception {
        // The ad state and AdManager's counters are static, so each test resets them rather than
        // inheriting an earlier test's state.
        NativeAdLoader.getInstance().destroy();
        set("adCounter", 0);
        set("firstRequestDone", false);
    }

    /**
     * Writes a static AdManager field by reflection, so the name must match the field exactly.
     */
    private static void set(String field, Object value) throws Exception {
        Field f = AdManager.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static int dialogs() {
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void adServiceIsHandedOutOnlyAfterInit() throws Exception {
        assertNotNull(AdManager.get());
        set("initialized", false);
        boolean refused = false;
        try {
            AdManager.get();
        } catch (RuntimeException expected) {
            refused = true;
        }
        assertTrue(refused);
        AdManager.init(RuntimeEnvironment.getApplication());
        assertNotNull(AdManager.get());
    }

    @Test
    public void splashShowsTheAdView() {
        start();
        ViewGroup slot = view(R.id.rl_add);
        // The splash ad view is the slot's only child.
        assertEquals(1, slot.getChildCount());
    }

    @Test
    public void exitShowsTheLoadedAdWithAButtonThatFinishes() {
        start();
        TTNativeExpressAd ad = NativeAdLoader.getInstance().getAd(activity, AppConfig.nativeAdCodeId);
        activity.exit();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("AdDialog", dialog.getClass().getSimpleName());
        // The kept ad's own view is placed in the dialog, beside the content text.
        assertSame(ad.getExpressAdView().getParent(), dialog.findViewById(R.id.content_text).getParent());
        assertEquals("icdfdbdjedg", ((TextView) dialog.findViewById(R.id.sure)).getText().toString());
        dialog.findViewById(R.id.sure).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitWithoutAnAdShowsARandomAdFromTheDialog() {
        start();
        // With no ad kept, exit falls back to the plain CustomDialog.
        NativeAdLoader.getInstance().destroy();
        activity.exit();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals(CustomDialog.class, dialog.getClass());
        int before = dialogs();
        dialog.findViewById(R.id.sure).performClick();
        // Lets the posted ad dialog appear. Confirming here shows one more dialog and leaves the
        // activity running.
        idle(10);
        assertEquals(before + 1, dialogs());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void randomAdsSkipTheFirstCallThenShowEverySeventhAndFourth() {
        start();
        int before = dialogs();
        // Dialogs added after each call, counted cumulatively: none for calls 1 to 4, then one
        // more each at calls 5, 8 and 9.
        int[] expected = {0, 0, 0, 0, 1, 1, 1, 2, 3, 3};
        for (int call = 0; call < expected.length; call++) {
            AdManager.addRandomAd(activity);
            idle(10);
            assertEquals("call " + (call + 1), before + expected[call], dialogs());
        }
        // The true form adds one more dialog here, after call 10 added none.
        AdManager.addRandomAd(true, activity);
        idle(10);
        assertEquals(before + 4, dialogs());
    }

    @Test
    public void timedAdCountsDownPlaysTheVideoAndStartsAgain() {
        // One minute gives a 60 second countdown, whose first shown value is already 59.
        AppConfig.adIntervalMinutes = "1";
        start();
        TextView info = view(R.id.txtAdInfo);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals("59", info.getText().toString());
        // the minute and second units are hidden: 125 s reads "2" then "5"
        assertEquals("25", activity.formatLongToTimeStr(125L));
        int before = dialogs();
        // After the full minute, one dialog shows. Dismissing it starts the count again, and one
        // tick later it reads 58.
        idle(60_000);
        assertEquals(before + 1, dialogs());
        ShadowDialog.getLatestDialog().dismiss();
        idle(1_100);
        assertEquals("58", info.getText().toString());
    }

    @Test
    public void nativeAdsAreKeptPerCodeIdAndRequestedOnlyWhenNeeded() {
        final int[] loads = {0};
        NativeAdLoader loader = NativeAdLoader.getInstance();
        // Counts writes into the map; each put is one ad request that came back.
        loader.map = new HashMap<String, List<TTNativeExpressAd>>() {
            @Override
            public List<TTNativeExpressAd> put(String key, List<TTNativeExpressAd> value) {
                loads[0]++;
                return super.put(key, value);
            }
        };
        // Two calls before any load returns give only one put.
        loader.initAd(false, "c1");
        loader.initAd(true, "c1");
        idle(10);
        assertEquals(1, loads[0]);
        List<TTNativeExpressAd> kept = loader.map.get("c1");
        assertEquals(1, kept.size());
        // With c1 kept, false requests nothing, while the true below replaces the list.
        loader.initAd(false, "c1");
        idle(10);
        assertEquals(1, loads[0]);
        loader.initAd(true, "c1");
        idle(10);
        assertEquals(2, loads[0]);
        assertNotSame(kept, loader.map.get("c1"));
        loader.initAd(false, AppConfig.nativeAdCodeId);
        idle(10);
        // The splash code id keeps three ads, while c1 keeps one.
        assertEquals(3, loader.map.get(AppConfig.nativeAdCodeId).size());
    }

    /** The address of the last page opened (permission requests aside). */
    private String openedLink() {
        idle(10);
        String link = null;
        // Drains every started intent. Permission requests carry no data and are skipped, so the
        // last intent with data wins.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (started.getData() != null) {
                link = started.getDataString();
            }
        }
        return link;
    }

    @Test
    public void popupNoticeShowsItsTextAndOpensItsLink() {
        start();
        PopupAd.show(activity, "Notice text", "http://127.0.0.1:8080/notice.html", true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Notice text", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("http://127.0.0.1:8080/notice.html", openedLink());
    }

    @Test
    public void updateNoticeOpensThePageAndItsOtherButtonOnlyCloses() {
        start();
        UpdateHelper.show(activity, "http://127.0.0.1:8080/update.html", true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("http://127.0.0.1:8080/update.html", openedLink());
        UpdateHelper.show(activity, "http://127.0.0.1:8080/update.html", true);
        Dialog second = ShadowDialog.getLatestDialog();
        // the code that leaves the app is hidden (empty): "true" only closes the notice
        ((AlertDialog) second).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertFalse(second.isShowing());
        assertFalse(activity.isFinishing());
    }
}
