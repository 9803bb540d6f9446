package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ads.util.AppUtil;
import app.browser.chrome.FloatingWebWindow;
import app.browser.chrome.SwipeWebView;

public class WindowTest extends BrowserTestBase {
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void videoActivityLoadsItsPageAndLetsThePageCallItsFunctions() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoWebActivity.class);
        // The manifest must declare VideoWebActivity, or resolveActivity returns null.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) != null);
        VideoWebActivity video = Robolectric.buildActivity(VideoWebActivity.class, intent).setup().get();
        WebView page = (WebView) video.webView.getView();
        // the page address and the bridge's name are hidden (empty)
        assertEquals("", shadowOf(page).getLastLoadedUrl());
        Object bridge = shadowOf(page).getJavascriptInterface("");
        assertTrue(bridge instanceof JsBridge);
        JsBridge functions = (JsBridge) bridge;
        functions.enableX5FullscreenFunc();
        functions.disableX5FullscreenFunc();
        functions.enableLiteWndFunc();
        functions.enablePageVideoFunc();
        // idle(0) runs only the tasks already posted, which includes anything the four functions
        // posted.
        idle(0);
        // on the system web view there is no X5 extension, so the functions do nothing
        assertNull(video.webView.getX5WebViewExtension());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void floatingWindowHoldsAWebViewThatDragsAndReloads() {
        start();
        FloatingWebWindow window = new FloatingWebWindow(activity);
        FrameLayout root = (FrameLayout) window.getView();
        // The window stores itself as the tag of its root view.
        assertEquals(window, root.getTag());
        RelativeLayout holder = root.findViewById(R.id.rl_webview_root);
        SwipeWebView webView = window.getWebView();
        assertEquals(webView, holder.getChildAt(0));
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.top_bar_height),
                ((RelativeLayout.LayoutParams) webView.getLayoutParams()).topMargin);

        FrameLayout host = new FrameLayout(activity);
        // The root needs FrameLayout params in a host, because the drag moves their margins.
        host.addView(root, new FrameLayout.LayoutParams(300, 300));
        // A move of (5, 4) from the down point is not taken. A move of (30, 50) is, and it shifts
        // the margins by exactly that.
        assertFalse(window.onTouch(root, touch(MotionEvent.ACTION_DOWN, 100, 100)));
        assertFalse(window.onTouch(root, touch(MotionEvent.ACTION_MOVE, 105, 104)));
        assertTrue(window.onTouch(root, touch(MotionEvent.ACTION_MOVE, 130, 150)));
        assertEquals(30, ((FrameLayout.LayoutParams) root.getLayoutParams()).leftMargin);
        assertEquals(50, ((FrameLayout.LayoutParams) root.getLayoutParams()).topMargin);

        root.findViewById(R.id.mike_icon).performClick();
        assertEquals(1, shadowOf((WebView) webView.getView()).getReloadInvocations());
    }

    @Test
    public void swipeViewSlidesItsParentAndLetsEdgeDragsGo() {
        start();
        // This starts true, so the first check proves that false was actually set.
        final boolean[] disallowed = {true};
        RelativeLayout parent = new RelativeLayout(activity) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                disallowed[0] = disallow;
            }
        };
        SwipeWebView webView = new SwipeWebView(activity);
        parent.addView(webView);
        activity.addContentView(parent, new FrameLayout.LayoutParams(300, 300));
        webView.setTwoHead(parent, new View(activity));
        idle(0);
        int threshold = activity.getResources().getDimensionPixelSize(R.dimen.swipe_threshold);

        // anim(false) slides the parent up by swipe_threshold and fades it out within 200 ms.
        // anim(true) brings it back and lowers the web view by the same amount.
        webView.anim(false);
        idle(200);
        assertEquals(-threshold, parent.getTranslationY(), 0.01);
        assertEquals(0f, parent.getAlpha(), 0.01);
        webView.anim(true);
        idle(200);
        assertEquals(0f, parent.getTranslationY(), 0.01);
        assertEquals(threshold, webView.getTranslationY(), 0.01);

        // A drag from a tenth of the screen width lets the parent intercept the touch. A drag from
        // the middle keeps the touch in the web view.
        webView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, AppUtil.screenWidth / 10f, 300));
        webView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, AppUtil.screenWidth / 10f + 40, 300));
        assertFalse(disallowed[0]);
        webView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, AppUtil.screenWidth / 2f, 300));
        webView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, AppUtil.screenWidth / 2f + 40, 300));
        assertTrue(disallowed[0]);
    }
}
