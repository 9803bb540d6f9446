package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class BrowserScreenTest extends BrowserTestBase {
    /**
     * Enter key-down is what makes the address bar load its text.
     */
    private void type(String text) {
        EditText search = view(R.id.search_text);
        search.setText(text);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void addressBarLoadsWordsAsSearchAndNamesAsTyped() {
        start();
        type("hello");
        // A single word becomes a search: searchUrl followed by the word.
        assertEquals(AppConfig.searchUrl + "hello", activity.webView.getUrl());
        type("www.example.com");
        // Text with dots is loaded as typed, with no scheme added.
        assertEquals("www.example.com", activity.webView.getUrl());

        EditText search = view(R.id.search_text);
        // Gaining focus clears the bar for typing.
        search.getOnFocusChangeListener().onFocusChange(search, true);
        assertEquals("", search.getText().toString());
        try {
            search.getOnFocusChangeListener().onFocusChange(search, false);
        } catch (NullPointerException hiddenServiceName) {
            // the keyboard service's name is hidden: no service, so hiding the keyboard fails
        }
        assertEquals("www.example.co...", search.getText().toString());
    }

    @Test
    public void pageTitleReachesTheAddressBar() {
        start();
        shadowWebView().getWebChromeClient().onReceivedTitle(systemWebView(), "Page title");
        assertEquals("Page title", ((TextView) view(R.id.search_text)).getText().toString());
    }

    @Test
    public void historyButtonsMoveAndShowWhetherTheyCan() {
        start();
        // Two entries leave the view on b, with back possible.
        shadowWebView().pushEntryToHistory("http://127.0.0.1/a");
        shadowWebView().pushEntryToHistory("http://127.0.0.1/b");
        ImageButton back = view(R.id.btnBack1);
        ImageButton forward = view(R.id.btnForward1);

        back.performClick();
        assertEquals(1, shadowWebView().getGoBackInvocations());
        // The shadow loads no pages, so onPageFinished is called by hand to refresh the buttons.
        shadowWebView().getWebViewClient().onPageFinished(systemWebView(), "http://127.0.0.1/a");
        // Alpha 120 marks a direction that cannot be taken, and 255 one that can. On page a only
        // forward is possible.
        assertEquals(120, back.getImageAlpha());
        assertEquals(255, forward.getImageAlpha());

        forward.performClick();
        shadowWebView().getWebViewClient().onPageFinished(systemWebView(), "http://127.0.0.1/b");
        assertEquals(255, back.getImageAlpha());
        assertEquals(120, forward.getImageAlpha());
    }

    @Test
    public void homeLoadsTheHomePageAndMoreReloads() {
        start();
        activity.loadUrl("www.example.com");
        view(R.id.btnHome1).performClick();
        assertEquals(AppConfig.homeUrl, activity.webView.getUrl());
        int reloads = shadowWebView().getReloadInvocations();
        view(R.id.btnMore).performClick();
        assertEquals(reloads + 1, shadowWebView().getReloadInvocations());
    }

    @Test
    public void backKeyGoesBackWhileItCanElseExits() {
        start();
        shadowWebView().pushEntryToHistory("http://127.0.0.1/a");
        shadowWebView().pushEntryToHistory("http://127.0.0.1/b");
        // With history a then b, the first back press only goes back and shows no dialog.
        activity.onBackPressed();
        assertEquals(1, shadowWebView().getGoBackInvocations());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        activity.onBackPressed();
        // Nothing is left to go back to, so the second press shows the exit dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);
    }

    @Test
    public void exitWithoutDialogAsksForASecondPress() {
        // With no exit dialog, the first exit only shows a toast and the second leaves.
        AppConfig.isExitDialogShown = false;
        start();
        idle(3000);
        activity.exit();
        assertEquals("cbhciahbeet", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        SecurityManager previous = System.getSecurityManager();
        // The second exit calls System.exit. NoExit turns that call into an exception so that the
        // test JVM keeps running.
        System.setSecurityManager(new NoExit());
        try {
            activity.exit();
        } catch (SecurityException expected) {
            assertEquals("exit", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // Finishing is already set when exit throws, so finish() runs before System.exit.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogButtonsFinishOrClose() {
        AppConfig.isAdsEnabled = false;
        start();
        activity.exit();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        // Here "sure" only closes the dialog, and "cancel" finishes the activity.
        dialog.findViewById(R.id.sure).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.exit();
        CustomDialog second = (CustomDialog) ShadowDialog.getLatestDialog();
        assertNotEquals(dialog, second);
        second.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullToRefreshReloadsAndEndsAfterASecond() throws Exception {
        start();
        PtrFrameLayout frame = view(R.id.fragment_rotate_header_with_text_view_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        // The web view must sit directly inside the pull-to-refresh frame.
        assertEquals(frame, activity.webView.getParent());
        // the frame's own pull animation does not run under the test's clock: the test puts the
        // frame in its loading state and calls the handler the activity registered
        Field status = PtrFrameLayout.class.getDeclaredField("mStatus");
        status.setAccessible(true);
        // The loading state is what makes isRefreshing report true until the handler completes the
        // refresh.
        status.set(frame, PtrFrameLayout.PTR_STATUS_LOADING);
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        int reloads = shadowWebView().getReloadInvocations();
        ((PtrHandler) handler.get(frame)).onRefreshBegin(frame);
        assertEquals(reloads + 1, shadowWebView().getReloadInvocations());
        // The refresh ends between 900 ms and 1,100 ms after it begins.
        idle(900);
        assertTrue(frame.isRefreshing());
        idle(200);
        assertFalse(frame.isRefreshing());

        // a web view that has loaded no page yet has no address: the pull reloads it all the same
        activity.webView = new app.browser.chrome.SwipeWebView(activity);
        ((PtrHandler) handler.get(frame)).onRefreshBegin(frame);
        // shadowWebView() now reads the new view, whose count starts at zero, so one reload comes
        // from the pull.
        assertEquals(1, shadowWebView().getReloadInvocations());
    }

    @Test
    public void startUpSettingsShapeTheWindow() {
        // All three are off, so the window should carry FLAG_SECURE, hide the bottom bar and
        // refuse long presses.
        AppConfig.isScreenshotAllowed = false;
        AppConfig.isNavigationBarShown = false;
        AppConfig.isLongPressAllowed = false;
        start();
        assertEquals(Color.parseColor(AppConfig.statusBarColor), activity.getWindow().getStatusBarColor());
        assertEquals(View.VISIBLE, view(R.id.topSearchBar).getVisibility());
        assertEquals(View.GONE, view(R.id.bottomNavigateBar).getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        View.OnLongClickListener longClick = shadowOf(systemWebView()).getOnLongClickListener();
        assertTrue(longClick instanceof NoOpLongClickListener);
        // Returning true consumes the long press, so the web view shows no menu of its own.
        assertTrue(longClick.onLongClick(systemWebView()));
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, systemWebView().getSettings().getMixedContentMode());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("x", "secret"));
        // 4.1 s of looper time lets the delayed clipboard task run.
        idle(4100);
        // the clipboard service's name is hidden: the task finds no clipboard and leaves it
        assertEquals("secret", clipboard.getText().toString());
    }

    @Test
    public void linksFollowTheInAppUrlPartsRule() {
        start();
        // With the default inAppUrlParts this address stays in the web view, shown by a false
        // return.
        assertFalse(shadowWebView().getWebViewClient().shouldOverrideUrlLoading(systemWebView(), "http://127.0.0.1/x"));
        // A comma-separated list: an address containing any part stays in the app, and any other
        // is overridden.
        AppConfig.inAppUrlParts = "127.0.0.1,localhost";
        assertFalse(shadowWebView().getWebViewClient().shouldOverrideUrlLoading(systemWebView(), "http://127.0.0.1/x"));
        assertTrue(shadowWebView().getWebViewClient().shouldOverrideUrlLoading(systemWebView(), "http://10.0.0.1.invalid/x"));

        shadowWebView().getWebViewClient().onPageFinished(systemWebView(), AppConfig.homeUrl);
        // Turning on isVideoInPage must make the script run on page finish longer.
        String silent = shadowWebView().getLastEvaluatedJavascript();
        AppConfig.isVideoInPage = true;
        shadowWebView().getWebViewClient().onPageFinished(systemWebView(), AppConfig.homeUrl);
        assertTrue(shadowWebView().getLastEvaluatedJavascript().length() > silent.length());
    }

    @Test
    public void appLinksOpenNoComponentThePageNames() {
        start();
        // The link names a component, yet the intent is started with both component and selector
        // cleared.
        activity.startThirdpartyApp("intent://x#Intent;component=app.browser/.MainActivity;end");
        android.content.Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(null, started.getComponent());
        assertEquals(null, started.getSelector());
    }

    /** Turns System.exit into an exception, so that the test can see the app leave. */
    private static class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit");
        }
    }
}
