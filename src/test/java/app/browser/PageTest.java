package app.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.WebChromeClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class PageTest extends BrowserTestBase {
    /** Records how the page's dialog was answered. */
    private static class Answer implements JsResult {
        final List<String> calls = new ArrayList<>();

        @Override
        public void cancel() {
            calls.add("cancel");
        }

        @Override
        public void confirm() {
            calls.add("confirm");
        }
    }

    /**
     * The tests call the helper's client callbacks directly instead of having a page trigger them.
     */
    private WebChromeClient chrome() {
        return activity.webViewHelper.webChromeClient;
    }

    private CustomDialog dialogWith(String message) {
        // Only the newest dialog is checked, so each call must come right after the step that
        // opened its dialog.
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
        return dialog;
    }

    @Test
    public void alertAndConfirmAnswerThePage() {
        start();
        Answer alert = new Answer();
        // A true return means the app shows its own dialog. The JsResult is answered only when a
        // button is clicked.
        assertTrue(chrome().onJsAlert(activity.webView, AppConfig.homeUrl, "Saved", alert));
        dialogWith("Saved").findViewById(R.id.sure).performClick();
        Answer confirm = new Answer();
        assertTrue(chrome().onJsConfirm(activity.webView, AppConfig.homeUrl, "Delete?", confirm));
        dialogWith("Delete?").findViewById(R.id.sure).performClick();
        Answer refused = new Answer();
        // The checks at the end compare whole call lists, so each Answer must be answered exactly
        // once.
        chrome().onJsConfirm(activity.webView, AppConfig.homeUrl, "Again?", refused);
        dialogWith("Again?").findViewById(R.id.cancel).performClick();
        assertEquals("[confirm]", alert.calls.toString());
        assertEquals("[confirm]", confirm.calls.toString());
        assertEquals("[cancel]", refused.calls.toString());
    }

    @Test
    public void geolocationAndPermissionRequestsAreGrantedOnlyOnOk() {
        start();
        final List<String> granted = new ArrayList<>();
        chrome().onGeolocationPermissionsShowPrompt("http://127.0.0.1", new GeolocationPermissionsCallback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                granted.add(origin + " " + allow + " " + retain);
            }
        });
        // This drops anything recorded while the prompt opened, so the check below sees only what
        // OK triggers.
        granted.clear();
        ((CustomDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.sure).performClick();
        // OK grants the origin and also retains the choice: both flags are true.
        assertEquals("[http://127.0.0.1 true true]", granted.toString());

        final String[] resources = {PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        final List<String[]> grants = new ArrayList<>();
        PermissionRequest request = new PermissionRequest() {
            public Uri getOrigin() {
                return Uri.parse("http://127.0.0.1");
            }

            public String[] getResources() {
                return resources;
            }

            public void grant(String[] granted) {
                grants.add(granted);
            }

            public void deny() {
                grants.add(null);
            }
        };
        // Neither grant nor deny may be called before the dialog is answered.
        chrome().onPermissionRequest(request);
        assertTrue(grants.isEmpty());
        // The dialog text is the origin followed by the requested resource.
        dialogWith("http://127.0.0.1 asks to use: " + resources[0]).findViewById(R.id.sure).performClick();
        assertArrayEquals(resources, grants.get(0));
        chrome().onPermissionRequest(request);
        // Cancel denies. The recording deny() adds null, so the second entry must be null.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(2, grants.size());
        assertNull(grants.get(1));
    }

    @Test
    public void progressBarRunsTowards95AndHidesAsThePageComesIn() {
        start();
        ProgressBar bar = view(R.id.progressBar1);
        // The simulated progress must reach 95 within 500 ms of looper time and stop there.
        activity.webViewHelper.refreshProgress();
        assertEquals(View.VISIBLE, bar.getVisibility());
        idle(500);
        assertEquals(95, bar.getProgress());
        // Any progress report from the page hides the bar, even at 50. After 200 ms the helper's
        // progress reads 100.
        shadowWebView().getWebChromeClient().onProgressChanged(systemWebView(), 50);
        assertEquals(View.GONE, bar.getVisibility());
        idle(200);
        assertEquals(100, activity.webViewHelper.progress);
    }

    @Test
    public void fullScreenVideoCoversTheWindowAndComesBack() {
        start();
        final List<String> hidden = new ArrayList<>();
        View video = new View(activity);
        // Full screen hides both bars and the page, and adds the video view straight to the decor
        // view.
        chrome().onShowCustomView(video, () -> hidden.add("hidden"));
        assertTrue(MainApplication.isVideoFullScreen);
        assertEquals(View.GONE, view(R.id.topSearchBar).getVisibility());
        assertEquals(View.GONE, view(R.id.bottomNavigateBar).getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertEquals(decor, video.getParent());

        // the page's value for a tall video is hidden: "true" leaves the flag as it was
        new app.browser.chrome.JsBridge(activity.webViewHelper).getSource("true");
        assertFalse(MainApplication.isVideoPortrait);
        // After the 600 ms wait the requested orientation follows isVideoPortrait: portrait when
        // true, landscape when false.
        MainApplication.isVideoPortrait = true;
        idle(600);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        MainApplication.isVideoPortrait = false;
        idle(600);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // The turn button is the last child added to the decor view. A click removes it.
        Button turn = (Button) decor.getChildAt(decor.getChildCount() - 1);
        turn.performClick();
        assertNull(turn.getParent());

        // Leaving full screen detaches the video, runs its callback once, and shows the page and
        // bars again.
        chrome().onHideCustomView();
        assertNull(video.getParent());
        assertEquals("[hidden]", hidden.toString());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.topSearchBar).getVisibility());
    }

    @Test
    public void turnButtonGoesAfterAMinuteAndBackKeyLeavesFullScreen() {
        start();
        chrome().onShowCustomView(new View(activity), () -> { });
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View turn = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(turn instanceof Button);
        // The turn button removes itself after a minute. 61 s leaves a one-second margin.
        idle(61_000);
        assertNull(turn.getParent());

        // The back key must leave full screen just as onHideCustomView does.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(MainApplication.isVideoFullScreen);
        assertEquals(View.VISIBLE, view(R.id.bottomNavigateBar).getVisibility());
    }
}
