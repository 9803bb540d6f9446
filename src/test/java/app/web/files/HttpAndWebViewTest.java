package app.web.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Android classes run on the JVM under Robolectric, and callbacks posted to the main looper run
 * only when a test idles it, as await does.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpAndWebViewTest {
    private HttpServer server;
    private String base;
    /**
     * Holds one line per /echo request in the form "METHOD query header body". It is a
     * CopyOnWriteArrayList because the server thread adds to it while the test thread reads it.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();
    /**
     * Filled with i * 7 cut to a byte, so index 40 holds 280 - 256 = 24. A shifted or truncated
     * copy then fails the array comparison.
     */
    private final byte[] file = new byte[100_000];

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) (i * 7);
        }
        // Port 0 lets the system choose a free port, and base is built from the real port after
        // start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", ex -> {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = ResponseCallback.input2byte(in);
            }
            // getRawQuery keeps the percent encoding, and an absent query or header prints as
            // "null". A GET with q=a%20b, header h and no body gives "GET q=a%20b h ".
            String text = ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " "
                    + ex.getRequestHeaders().getFirst("X-Test") + " " + new String(body, "UTF-8");
            seen.add(text);
            byte[] out = text.getBytes("UTF-8");
            String path = ex.getRequestURI().getPath();
            // /missing answers 404, /created answers 201 and any other path answers 200, so tests
            // can see which statuses count as errors.
            ex.sendResponseHeaders(path.endsWith("/missing") ? 404 : path.endsWith("/created") ? 201 : 200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.createContext("/file.bin", ex -> {
            // Sends a fixed length so the client gets a Content-Length to compute percent progress
            // from.
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
        });
        server.createContext("/image.png", ex -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A 200 x 100 image: the 2:1 ratio is what the zoom test checks after scaling.
            ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", png);
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream os = ex.getResponseBody()) {
                os.write(png.toByteArray());
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Collects what reaches the callback and on which thread. */
    private static class Text extends ResponseCallback<String> {
        final List<String> calls = new CopyOnWriteArrayList<>();

        /**
         * Reads the whole body as UTF-8. The IOException is wrapped because the override cannot
         * throw it.
         */
        @Override
        public String onParseResponse(UploadResponse response) {
            try {
                return new String(input2byte(response.inputStream), "UTF-8");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onSuccess(String result) {
            // The prefix records whether the callback ran on the main looper.
            calls.add(main() + "ok " + result);
        }

        @Override
        public void onError(int statusCode, String body) {
            calls.add(main() + "error " + statusCode + " " + body);
        }

        @Override
        public void onFailure(int statusCode, String message) {
            calls.add(main() + "failure");
        }

        private static String main() {
            return Looper.myLooper() == Looper.getMainLooper() ? "main " : "worker ";
        }
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and advancing the main looper 10 ms each time, so it
     * waits about 5 s at most. On timeout it returns quietly and leaves the failure to the next
     * assert.
     */
    private static void await(List<?> calls, int count) throws InterruptedException {
        for (int i = 0; i < 500 && calls.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void getPostAndErrorsReachTheCallbackOnTheMainThread() throws Exception {
        Text get = new Text();
        HttpHelper.get(base + "/echo", Collections.singletonMap("q", "a b"), Collections.singletonMap("X-Test", "h"), get);
        await(get.calls, 1);
        // "a b" arrives as a%20b, and the trailing space is the empty body.
        assertEquals("[main ok GET q=a%20b h ]", get.calls.toString());

        Text post = new Text();
        Map<String, String> form = new HashMap<>();
        form.put("name", "x&y");
        HttpHelper.post(base + "/echo", form, post);
        await(post.calls, 1);
        // The form goes in the body with & encoded as %26. No query or X-Test header was sent,
        // hence "null null".
        assertEquals("[main ok POST null null name=x%26y]", post.calls.toString());

        Text missing = new Text();
        HttpHelper.get(base + "/echo/missing", missing);
        await(missing.calls, 1);
        assertEquals("[main error 404 GET null null ]", missing.calls.toString());

        Text created = new Text();
        HttpHelper.post(base + "/echo/created", created);
        await(created.calls, 1);
        // A 201 arrives through onError just like the 404.
        assertEquals("[main error 201 POST null null ]", created.calls.toString());

        Text unreachable = new Text();
        // Assumes nothing listens on port 1, so the connection fails and onFailure runs.
        HttpHelper.get("http://127.0.0.1:1/none", unreachable);
        await(unreachable.calls, 1);
        assertEquals("[main failure]", unreachable.calls.toString());
    }

    @Test
    public void fileDownloadReportsProgressAndWritesTheFile() throws Exception {
        // The folder "sub" does not exist yet, so the download has to create the parent directory.
        File target = new File(Files.createTempDirectory("dl").toFile(), "sub/file.bin");
        final List<String> calls = new CopyOnWriteArrayList<>();
        HttpHelper.downloadFile(base + "/file.bin", new FileDownloadCallback(target) {
            @Override
            public void onProgress(float percent, long total) {
                calls.add("progress " + Math.round(percent));
            }

            @Override
            public void onSuccess(File result) {
                calls.add("done " + result.getName());
            }

            @Override
            public void onError(int statusCode, String body) {
                calls.add("error");
            }

            @Override
            public void onFailure(int statusCode, String message) {
                calls.add("failure");
            }
        });
        // Waits for the done line rather than a count, because the number of progress calls
        // varies.
        for (int i = 0; i < 500 && !calls.contains("done file.bin"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(calls.toString(), calls.contains("progress 100"));
        // Success must come after every progress report.
        assertEquals("done file.bin", calls.get(calls.size() - 1));
        assertArrayEquals(file, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void uploadSendsFieldsAndFilesAsMultipart() throws Exception {
        File upload = File.createTempFile("upload", ".txt");
        Files.write(upload.toPath(), "file body".getBytes("UTF-8"));
        Text callback = new Text();
        HttpHelper.uploadFile(base + "/echo", upload, null, Collections.singletonMap("id", "7"), "file",
                "text/plain", null, Collections.singletonMap("title", "t"), callback);
        await(callback.calls, 1);
        String request = seen.get(0);
        // The query carries id=7, there is no X-Test header, and the body starts with a multipart
        // boundary.
        assertTrue(request, request.startsWith("POST id=7 null --"));
        // Multipart parts are separated by CRLF, with a blank line before each value.
        assertTrue(request, request.contains("name=\"title\"\r\n\r\nt\r\n"));
        assertTrue(request, request.contains("name=\"file\"; filename=\"" + upload.getName()
                + "\"\r\nContent-Type: text/plain\r\n\r\nfile body\r\n"));
    }

    @Test
    public void zoomCallbackDownsamplesForASmallerView() throws Exception {
        final List<Bitmap> bitmaps = new CopyOnWriteArrayList<>();
        // This view is never laid out, so its size is 0 and the bitmap keeps its full 200 width.
        ImageView unmeasured = new ImageView(Robolectric.setupActivity(android.app.Activity.class));
        ImageView small = new ImageView(unmeasured.getContext());
        small.layout(0, 0, 50, 50);
        for (ImageView view : new ImageView[]{unmeasured, small}) {
            HttpHelper.get(base + "/image.png", new ZoomBitmapCallback(view) {
                @Override
                public void onSuccess(Bitmap result) {
                    bitmaps.add(result);
                }

                @Override
                public void onError(int statusCode, String body) {
                }

                @Override
                public void onFailure(int statusCode, String message) {
                }
            });
            // Loads one image at a time so the order of bitmaps matches the order of views.
            await(bitmaps, bitmaps.size() + 1);
        }
        assertEquals(200, bitmaps.get(0).getWidth());
        // Fitting 200 x 100 into 50 wide keeps the 2:1 ratio, which gives 50 x 25.
        assertEquals(50, bitmaps.get(1).getWidth());
        assertEquals(25, bitmaps.get(1).getHeight());
    }

    @Test
    public void cryptoJoinsValuesInKeyOrderAndItsHiddenAlgorithmsGiveNothing() {
        Map<String, String> values = new HashMap<>();
        values.put("b", "2");
        values.put("c", "3");
        values.put("a", "1");
        // Values are joined in sorted key order a, b, c, whatever order the HashMap iterates in.
        assertEquals("123", CryptoUtil.generatePlainText(values));
        // cipher and charset names are hidden (empty): no cipher, and an empty hex format
        assertNull(CryptoUtil.aesEncrypt("text", "0123456789abcdef"));
        assertNull(CryptoUtil.aesDecrypt("dGV4dA==", "0123456789abcdef"));
        assertEquals("", CryptoUtil.getEncryptSign(values));
    }

    @Test
    public void webViewKeepsLinksBacksAndAnswersPageDialogs() throws Exception {
        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        ApkInstaller view = new ApkInstaller(host);
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        // the web address prefixes are hidden (empty): every address counts as a web link
        assertTrue(client.shouldOverrideUrlLoading(view, "http://127.0.0.1/page"));
        // While loadInView is on, the link loads in this view.
        assertEquals("http://127.0.0.1/page", view.getUrl());
        view.loadInView = false;
        assertTrue(client.shouldOverrideUrlLoading(view, "http://127.0.0.1/out"));
        // With loadInView off, the link goes to another activity as the intent's data.
        assertEquals("http://127.0.0.1/out", shadowOf(host).getNextStartedActivity().getDataString());

        // Two history entries make goBack possible.
        shadowOf(view).pushEntryToHistory("http://127.0.0.1/a");
        shadowOf(view).pushEntryToHistory("http://127.0.0.1/b");
        // the web view hands key events to its engine, which is not here: ask its key listener
        java.lang.reflect.Method listeners = android.view.View.class.getDeclaredMethod("getListenerInfo");
        listeners.setAccessible(true);
        Object info = listeners.invoke(view);
        java.lang.reflect.Field keyField = info.getClass().getDeclaredField("mOnKeyListener");
        keyField.setAccessible(true);
        android.view.View.OnKeyListener keys = (android.view.View.OnKeyListener) keyField.get(info);
        // true means the back key was consumed because there was history to go back to.
        assertTrue(keys.onKey(view, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(view).getGoBackInvocations());

        final List<Boolean> answers = new CopyOnWriteArrayList<>();
        JsResult.ResultReceiver receiver = result -> answers.add(result.getResult());
        shadowOf(view).getWebChromeClient().onJsAlert(view, "", "Hi", new JsResult(receiver));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        JsResult refused = new JsResult(receiver);
        shadowOf(view).getWebChromeClient().onJsConfirm(view, "", "Sure?", refused);
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        AlertDialog confirm = (AlertDialog) shown.get(shown.size() - 1);
        // Robolectric's JsResult records the cancel for wasCancelled without calling the receiver,
        // so answers keeps only the alert's true.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[true]", answers.toString());
        assertTrue(shadowOf(refused).wasCancelled());
    }
}
