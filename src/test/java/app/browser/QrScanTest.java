package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import app.browser.media.activity.CaptureActivity;

public class QrScanTest extends BrowserTestBase {
    private static final int SIZE = 240;

    @After
    public void removeCamera() {
        // Camera info is static in ShadowCamera. Each test clears it so that later tests start
        // with no camera.
        ShadowCamera.clearCameraInfo();
    }

    private static void addCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    @Test
    public void qrIconShowsTheNoticeFirstThenTheScanner() {
        start();
        // On the first tap with no camera, a permission request is made and the notice shows.
        // Cancelling it must not start the scanner.
        view(R.id.QR_code_icon).performClick();
        assertTrue(shadowOf(activity).getLastRequestedPermission() != null);
        CustomDialog notice = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("bgjhaffcege", ((TextView) notice.findViewById(R.id.content_text)).getText().toString());
        notice.findViewById(R.id.cancel).performClick();
        assertFalse(startedScanner());

        view(R.id.QR_code_icon).performClick();
        // With OK pressed and still no camera registered, the tap ends in a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals("dcechdedebq", ShadowToast.getTextOfLatestToast());

        addCamera();
        // With a back camera registered and ads off, the tap must open the scanner.
        AppConfig.isAdsEnabled = false;
        view(R.id.QR_code_icon).performClick();
        assertTrue(startedScanner());
    }

    /** Whether an activity started since the last call is the scanner (permission requests aside). */
    private boolean startedScanner() {
        boolean scanner = false;
        // getNextStartedActivity removes intents from a queue, so each call consumes them. Intents
        // without a component are ignored.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            scanner |= started.getComponent() != null
                    && CaptureActivity.class.getName().equals(started.getComponent().getClassName());
        }
        return scanner;
    }

    @Test
    public void scannerSendsTheDecodedAddressToTheBrowser() throws Exception {
        start();
        addCamera();
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Firing surfaceCreated by hand is what must open the camera and start the preview checked
        // below.
        SurfaceView preview = (SurfaceView) ((android.view.ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = cameraOf(scanner);
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must equal SIZE, so that SIZE x SIZE frames are read with the right
        // dimensions.
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        ShadowCamera shadowCamera = shadowOf(camera);
        assertTrue(shadowCamera.isPreviewing());

        // An all-zero frame holds no code, so the scanner must keep running. 240*240*3/2 = 86400
        // bytes.
        shadowCamera.invokePreviewCallback(new byte[SIZE * SIZE * 3 / 2]);
        assertFalse(scanner.isFinishing());

        shadowCamera.invokePreviewCallback(frame("http://127.0.0.1:8080/scanned.html"));
        assertTrue(scanner.isFinishing());
        assertEquals("http://127.0.0.1:8080/scanned.html", activity.webView.getUrl());
    }

    private static Camera cameraOf(CaptureActivity scanner) throws Exception {
        // The private field named "camera" is read by reflection, so renaming it breaks this test.
        java.lang.reflect.Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(scanner);
    }

    /** A camera frame (NV21: luminance, then grey chroma) of a QR code that zxing's writer draws. */
    private static byte[] frame(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        byte[] frame = new byte[SIZE * SIZE * 3 / 2];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Dark modules become luminance 0 and light ones 255, filling the first 240*240 =
                // 57600 bytes.
                frame[y * SIZE + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        // The remaining 28800 chroma bytes are set to 128, a neutral grey.
        java.util.Arrays.fill(frame, SIZE * SIZE, frame.length, (byte) 128);
        return frame;
    }
}
