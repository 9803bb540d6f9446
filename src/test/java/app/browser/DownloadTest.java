package app.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.ValueCallback;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.ads.util.AppUtil;

public class DownloadTest extends BrowserTestBase {
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves body at /files/app.apk in a few pieces, so that the download shows progress. */
    private String serve(final byte[] body) throws Exception {
        // Port 0 picks a free port, bound to loopback only.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/app.apk", ex -> {
            ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"app.apk\"");
            // Sending the length lets the download know its total size.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                // 64 KB pieces 150 ms apart: 300,000 bytes go out in 5 pieces over about 750 ms.
                for (int i = 0; i < body.length; i += 65536) {
                    out.write(body, i, Math.min(65536, body.length - i));
                    out.flush();
                    Thread.sleep(150);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the server thread.
                Thread.currentThread().interrupt();
            }
            ex.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/app.apk";
    }

    private void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type means no active network.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void waitForWorker() throws InterruptedException {
        // Up to 100 rounds of 20 ms real sleep plus 10 ms of looper time. Workers get about 2 s,
        // and what they post runs on the main looper.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            idle(10);
        }
    }

    @Test
    public void pageDownloadsAreCheckedOffTheMainThread() throws Exception {
        AppConfig.isDownloadAllowed = false;
        start();
        ShadowWebView page = shadowWebView();
        int shown = ShadowToast.shownToastCount();
        page.getDownloadListener().onDownloadStart("http://127.0.0.1:9/a.apk", "ua", "", "application/octet-stream", 10);
        // Waits up to 2 s of real time until the worker has posted to the main looper.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        // the worker hands the toasts to the main thread: nothing shows before the main looper runs
        assertEquals(shown, ShadowToast.shownToastCount());
        waitForWorker();
        assertEquals("bhcahfbceci", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("efcgbhacecn"));

        AppConfig.isDownloadAllowed = true;
        page.getDownloadListener().onDownloadStart("blob:http://127.0.0.1/x", "ua", "", "application/octet-stream", 10);
        waitForWorker();
        assertTrue(ShadowToast.showedToast("hbbaaceeedh"));
        // the blob prefix and the script around the address are hidden: every address takes this
        // path and the page loads the address twice over
        assertEquals("blob:http://127.0.0.1/xblob:http://127.0.0.1/x", activity.webView.getUrl());
    }

    @Test
    public void networkCheckAsksByConnectionType() {
        start();
        String url = "http://127.0.0.1:9/files/data.bin";
        // Stores a name for this address, so the dialogs show report.pdf instead of data.bin.
        AppUtil.putEndLocalName(url, "[attachment; filename=\"report.pdf\"]");

        network(ConnectivityManager.TYPE_WIFI);
        new NetworkCheckTask(activity, activity, url).run();
        CustomDialog wifi = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("ebcgffafeab report.pdf", ((TextView) wifi.findViewById(R.id.content_text)).getText().toString());
        // Cancel closes the dialog and leaves the download panel hidden.
        wifi.findViewById(R.id.cancel).performClick();
        assertFalse(wifi.isShowing());
        assertEquals(View.GONE, view(R.id.divDownload).getVisibility());

        network(ConnectivityManager.TYPE_MOBILE);
        new NetworkCheckTask(activity, activity, url).run();
        CustomDialog mobile = (CustomDialog) ShadowDialog.getLatestDialog();
        // A mobile connection gets a different warning from wifi.
        assertEquals("eecgbcbfegk", ((TextView) mobile.findViewById(R.id.content_text)).getText().toString());

        network(-1);
        new NetworkCheckTask(activity, activity, url).run();
        // With no network no new dialog is shown.
        assertEquals(mobile, ShadowDialog.getLatestDialog());
    }

    @Test
    public void downloadPanelSavesTheFileAndHandsItToTheInstaller() throws Exception {
        // 300,000 bytes is 292.96875 KB (300,000 / 1024). Each byte holds its index mod 256, so a
        // lost or shifted piece fails the comparison.
        byte[] body = new byte[300_000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        String url = serve(body);
        start();
        network(ConnectivityManager.TYPE_WIFI);
        new NetworkCheckTask(activity, activity, url).run();
        ((CustomDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.sure).performClick();
        assertEquals(View.VISIBLE, view(R.id.divDownload).getVisibility());
        // The add button stays disabled while a download runs.
        assertFalse(view(R.id.mSingleDownloadAddBtn).isEnabled());
        playTheDownloadService();

        TextView label = view(R.id.mSingleDownloadInfoLabel);
        String progress = "";
        // Up to 20 s of real time for the transfer. The panel hides when the download ends.
        long deadline = System.currentTimeMillis() + 20_000;
        while (view(R.id.divDownload).getVisibility() == View.VISIBLE && System.currentTimeMillis() < deadline) {
            if (label.getText().length() > 0) {
                progress = label.getText().toString();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // sizes in KB so far / in all (-1 while the server has not said)
        assertTrue(progress, progress.matches("(?s)app\\.apk\ndbbfbaaaedq [\\d.]+/(292\\.96875 \\d+%|-1 ) \\d+"));
        assertEquals(View.GONE, view(R.id.divDownload).getVisibility());
        File saved = new File(activity.getExternalCacheDir(), "app.apk");
        // The saved file must match the served body byte for byte.
        assertArrayEquals(body, Files.readAllBytes(saved.toPath()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("bcdccfaaecf " + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseAndCancelButtonsPauseTheDownload() {
        start();
        // The pause and cancel buttons are checked, not the transfer.
        activity.down("http://127.0.0.1:9/files/none.bin");
        view(R.id.mSingleDownloadPauseBtn).performClick();
        // Pause swaps which of the add and pause buttons are enabled and keeps the panel shown.
        // Cancel hides it.
        assertTrue(view(R.id.mSingleDownloadAddBtn).isEnabled());
        assertFalse(view(R.id.mSingleDownloadPauseBtn).isEnabled());
        assertEquals(View.VISIBLE, view(R.id.divDownload).getVisibility());
        view(R.id.mSingleDownloadCancelBtn).performClick();
        assertEquals(View.GONE, view(R.id.divDownload).getVisibility());
    }

    /** FileDownloader asks the OS for its service; Robolectric only records that, so start it. */
    private static void playTheDownloadService() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = null;
        // Up to 250 rounds of 20 ms (5 s). Stops once the start is recorded or the service is
        // already connected.
        for (int i = 0; i < 250 && started == null && !FileDownloader.getImpl().isServiceConnected(); i++) {
            idle(0);
            started = shadowOf(app).getNextStartedService();
            if (started == null) {
                Thread.sleep(20);
            }
        }
        if (started != null) {
            Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started)
                    .create().startCommand(0, 1);
        }
    }

    @Test
    public void base64DownloadWritesPlainNamesOnly() throws Exception {
        start();
        // The page bridge is registered under an empty name.
        Object bridge = shadowWebView().getJavascriptInterface("");
        File written = new File("b64-download.txt");
        String data = "data:text/plain;base64," + Base64.encodeToString("hello".getBytes("UTF-8"), Base64.NO_WRAP);
        try {
            // Reflection is used because the bridge's class is not named here.
            bridge.getClass().getMethod("down", String.class, String.class).invoke(bridge, data, "b64-download.txt");
            // storage permission (its name hidden) is asked first: nothing is written before the answer
            assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
            assertFalse(written.exists());
            shadowOf(activity.getApplication()).grantPermissions("");
            bridge.getClass().getMethod("down", String.class, String.class).invoke(bridge, data, "b64-download.txt");
            // the save folder is hidden: the file lands in the working folder
            assertEquals("hello", new String(Files.readAllBytes(written.toPath()), "UTF-8"));
            assertTrue(ShadowToast.getTextOfLatestToast().contains("b64-download.txt"));
            // A name that climbs out of the folder writes nothing and toasts an empty text.
            bridge.getClass().getMethod("down", String.class, String.class).invoke(bridge, "aGk=", "../b64.txt");
            assertFalse(new File("../b64.txt").exists());
            assertEquals("", ShadowToast.getTextOfLatestToast());
        } finally {
            // Deleted even on failure, so a rerun starts without the file.
            written.delete();
        }
    }

    @Test
    public void fileUploadOffersCameraAndFile() {
        start();
        final AtomicReference<Uri[]> picked = new AtomicReference<>();
        ValueCallback<Uri[]> callback = value -> picked.set(value);

        activity.webViewHelper.webChromeClient.onShowFileChooser(activity.webView, callback, null);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two choices: camera first, then file.
        assertEquals(2, chooser.getListView().getCount());
        chooser.getListView().performItemClick(null, 0, 0);
        java.util.List<Integer> codes = requestCodes();
        assertTrue(codes.contains(11));
        // A camera result with no data yields the file the app made, under its own FileProvider
        // authority.
        activity.onActivityResult(11, android.app.Activity.RESULT_OK, null);
        assertEquals(1, picked.get().length);
        assertEquals("app.browser", picked.get()[0].getAuthority());

        activity.webViewHelper.webChromeClient.onShowFileChooser(activity.webView, callback, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertTrue(requestCodes().contains(MainActivity.FILE_CHOOSER_REQUEST_CODE));
        Intent result = new Intent();
        // Two items in the clip data must give two addresses.
        result.setClipData(new ClipData("files", new String[]{"*/*"}, new ClipData.Item(Uri.parse("content://x/1"))));
        result.getClipData().addItem(new ClipData.Item(Uri.parse("content://x/2")));
        activity.onActivityResult(MainActivity.FILE_CHOOSER_REQUEST_CODE, android.app.Activity.RESULT_OK, result);
        assertEquals(2, picked.get().length);

        activity.webViewHelper.webChromeClient.onShowFileChooser(activity.webView, callback, null);
        // Filled first so that a null afterwards proves the cancel answered the callback with
        // null.
        picked.set(new Uri[0]);
        ShadowDialog.getLatestDialog().cancel();
        idle(0);
        assertNull(picked.get());
    }

    /** The request codes of the activities started for a result since the last call. */
    private java.util.List<Integer> requestCodes() {
        java.util.List<Integer> codes = new java.util.ArrayList<>();
        for (org.robolectric.shadows.ShadowActivity.IntentForResult started;
             (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            codes.add(started.requestCode);
        }
        return codes;
    }

    @Test
    public void longPressOnAnImageSavesItToThePictures() throws Exception {
        start();
        shadowWebView().setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.IMAGE_TYPE,
                "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        // The context menu on an image hit saves the image.
        systemWebView().showContextMenu();
        File dir = activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        File[] files = null;
        // Saving runs off the main thread, so the folder is polled for up to 2 s.
        for (int i = 0; i < 100 && (files == null || files.length == 0); i++) {
            Thread.sleep(20);
            files = dir.listFiles();
        }
        assertNotNull(files);
        assertEquals(1, files.length);
    }
}
