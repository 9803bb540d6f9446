package app.ads.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewConfiguration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.browser.R;
import app.download.store.DownloadDao;
import app.download.store.DownloadItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {
    /**
     * These helpers need only a plain activity, not MainActivity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void storageSizesAndFormatting() {
        // Arguments are block count 100, free 40 and available 30. Free space must come from the
        // available count (30), not the free count (40).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 40, 30);
        assertEquals(100L * ShadowStatFs.BLOCK_SIZE, StorageUtils.getTotalInternalMemorySize());
        assertEquals(30L * ShadowStatFs.BLOCK_SIZE, StorageUtils.getAvailableInternalMemorySize());
        // Below 1024 the size shows as the bare number.
        assertEquals("512", StorageUtils.formatSize(512));
        // the number pattern is hidden (empty): every decimal shows
        assertEquals("1.5", StorageUtils.formatSize(1536));
        // 2,359,296 bytes is 2.25 × 1,048,576, one unit above 1536 = 1.5 × 1024.
        assertEquals("2.25", StorageUtils.formatSize(2359296));
        // 3 GiB plus one byte. Only the leading digit is compared, so the decimals from the
        // two-argument form do not matter.
        assertEquals("3", StorageUtils.formatSize(3L * 1024 * 1024 * 1024 + 1, 2).substring(0, 1));
        // the "mounted" state's name is hidden (empty)
        assertFalse(StorageUtils.externalMemoryAvailable());
    }

    @Test
    public void toastsUseTheirOwnLayoutOrAPlainToast() {
        // With a gravity and offset the toast uses its own layout, and the text lands in
        // toast_name.
        ToastUtils.showToast(activity, Toast.LENGTH_SHORT, "laid out", Gravity.TOP, 20);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("laid out", ((TextView) toast.getView().findViewById(R.id.toast_name)).getText().toString());
        assertEquals(Gravity.TOP, toast.getGravity());
        // The resource-id form gives a plain toast whose text is read from the resources.
        ToastUtils.showToast(activity, R.string.ok);
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toastFromAThreadWithoutALooperIsShownByTheMainThread() throws Exception {
        // Clears the shared toast so that this call builds a fresh one instead of reusing one from
        // an earlier test.
        ToastUtils.toast = null;
        Thread worker = new Thread(() -> ToastUtils.show(activity, "from a worker"));
        // Daemon and a bounded join, so a hung worker fails the test instead of keeping the JVM
        // alive.
        worker.setDaemon(true);
        worker.start();
        worker.join(5000);
        // The worker has no looper and must return without waiting for the main thread.
        assertFalse(worker.isAlive());
        // The toast is posted to the main looper and appears only once that looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("from a worker", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionsAreCheckedAndRequestedWhenMissing() {
        String[] camera = {Manifest.permission.CAMERA};
        // Robolectric grants no permissions by default.
        assertFalse(PermissionUtils.hasPermissions(activity, camera));
        PermissionUtils.requestPermissions(activity, camera, 100);
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionUtils.hasPermissions(activity, camera));
        // One missing permission makes the whole check fail.
        assertFalse(PermissionUtils.hasPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}));
        // empty names are skipped, so nothing is checked
        assertFalse(PermissionUtils.hasPermissions(activity, new String[]{""}));
    }

    @Test
    public void navBarIsThereWithoutAMenuKey() {
        ShadowViewConfiguration.setHasPermanentMenuKey(true);
        assertFalse(NavBarUtils.hasNavBar(activity));
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        assertTrue(NavBarUtils.hasNavBar(activity));
    }

    @Test
    public void loggerPrintsAtItsLevelAndSkipsMissingMessages() {
        // Clears the log so that entries from earlier tests are not counted.
        ShadowLog.clear();
        Logger.d("debug");
        Logger.e("error");
        // A null message is not logged, so tag "spn" ends with two entries.
        Logger.w(null, new IllegalStateException());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("spn");
        assertEquals(2, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("error", logs.get(1).msg);
    }

    @Test
    public void downloadStoreTableIsHidden() {
        DownloadItem item = new DownloadItem();
        item.setUrl("http://127.0.0.1/a.apk");
        // its table's SQL and name are hidden: no table is made, a query finds nothing and an
        // insert keeps nothing
        assertTrue(new DownloadDao(activity).query().isEmpty());
        // Only checks that the insert does not throw.
        new DownloadDao(activity).insert(item);
    }

    @Test
    public void renderThreadDrawsFramesUntilStopped() throws Exception {
        final Bitmap screen = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // The render thread adds frames while the test thread reads them, so the list must be safe
        // for concurrent access.
        final List<Long> frames = new CopyOnWriteArrayList<>();
        RenderSurfaceView view = new RenderSurfaceView(activity) {
            private SurfaceHolder holder;

            @Override
            public SurfaceHolder getHolder() {
                // Built once so that every call returns the same holder, and all drawing goes into
                // the same bitmap.
                if (holder == null) {
                    holder = new ScreenHolder(super.getHolder(), screen);
                }
                return holder;
            }
        };
        view.setRenderBackgroundColor(Color.RED);
        view.setRenderListener((canvas, elapsed) -> frames.add(elapsed));
        // No window attaches the view, so the surface callback is called by hand.
        view.surfaceCreated(view.getHolder());
        // The render thread runs on real time, not looper time, so the test sleeps.
        Thread.sleep(100);
        assertEquals(Color.RED, screen.getPixel(5, 5));
        // Before startRender only the background is painted and the listener is not called.
        assertTrue(frames.isEmpty());

        view.startRender();
        Thread.sleep(100);
        assertFalse(frames.isEmpty());
        // The elapsed values handed to the listener never go down.
        assertTrue(frames.get(frames.size() - 1) >= frames.get(0));

        view.pause();
        // Gives a frame already in progress time to finish before the count is taken.
        Thread.sleep(50);
        int paused = frames.size();
        Thread.sleep(100);
        assertEquals(paused, frames.size());
        view.resume();
        Thread.sleep(100);
        assertTrue(frames.size() > paused);
        // After surfaceDestroyed no more frames arrive.
        view.surfaceDestroyed(view.getHolder());
        int stopped = frames.size();
        Thread.sleep(100);
        assertEquals(stopped, frames.size());
    }

    /** Plays the display: the surface is a bitmap. */
    private static class ScreenHolder implements SurfaceHolder {
        private final SurfaceHolder real;
        private final Bitmap screen;

        ScreenHolder(SurfaceHolder real, Bitmap screen) {
            this.real = real;
            this.screen = screen;
        }

        public Canvas lockCanvas() {
            // Each lock gives a new canvas over the same bitmap, so everything drawn stays in the
            // bitmap.
            return new Canvas(screen);
        }

        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        /**
         * Nothing to post, because drawing already went straight into the bitmap.
         */
        public void unlockCanvasAndPost(Canvas canvas) {
        }

        public void addCallback(Callback callback) {
            real.addCallback(callback);
        }

        public void removeCallback(Callback callback) {
            real.removeCallback(callback);
        }

        public boolean isCreating() {
            // The surface counts as ready at once.
            return false;
        }

        public void setType(int type) {
        }

        public void setFixedSize(int width, int height) {
        }

        public void setSizeFromLayout() {
        }

        public void setFormat(int format) {
        }

        public void setKeepScreenOn(boolean screenOn) {
        }

        public Rect getSurfaceFrame() {
            return new Rect(0, 0, screen.getWidth(), screen.getHeight());
        }

        public Surface getSurface() {
            // The real surface is passed through for callers that need a Surface object.
            return real.getSurface();
        }
    }
}
