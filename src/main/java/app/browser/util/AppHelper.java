package app.browser.util;

import android.Manifest;
import android.app.Activity;
import android.view.ContextMenu;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

import app.ads.util.SaveImageTask;

/**
 * Asks for the permissions that the app's jobs need, and saves images that are long-pressed.
 */
public class AppHelper {
    /**
     * Counts saves for the app's lifetime; the first save gets 1 and each later save gets the next
     * number.
     */
    private static int savedCount = 0;

    public static void givePermission(Activity activity) {
        givePermission(activity, true);
    }

    /**
     * Storage, and the camera too when withCamera is set.
     */
    public static void givePermission(Activity activity, boolean withCamera) {
        // Without the camera, an empty name takes its place, which PermissionRequester skips. No
        // callback is passed, so names still missing are not reported here.
        PermissionRequester.requestPermissions(activity, null,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, withCamera ? Manifest.permission.CAMERA : "");
    }

    /**
     * A long-press on an image in the page saves it to the gallery off the main thread. It comes
     * through the long-press's context menu, so a long-click listener that swallows the press
     * keeps it from saving.
     */
    public static void saveBitmap(final Activity activity, final WebView webView) {
        webView.getView().setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                WebView.HitTestResult result = webView.getHitTestResult();
                // Only plain images and linked images are saved; any other long-press does
                // nothing.
                if (result != null && (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    // For these two hit types, getExtra holds the image address.
                    new Thread(new SaveImageTask(result.getExtra(), activity, ++savedCount)).start();
                }
            }
        });
    }
}
