package app.browser.media.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

import app.ads.util.EventBusUtil;
import app.ads.util.Logger;
import app.ads.util.ResultHolder;
import app.browser.MainApplication;

/**
 * Shows the camera preview and decodes QR codes from its frames; a code found is sent to the
 * browser to load, and the scanner closes.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Held from surfaceCreated until surfaceDestroyed, and null while no camera is open.
     */
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        setContentView(preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The camera opens only once the surface exists, because setPreviewDisplay needs a
            // live holder.
            camera = Camera.open(0);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // A one-shot callback delivers a single frame, and onPreviewFrame re-arms it after
            // each frame that holds no code.
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            Logger.e("camera", e);
            // Any failure to open or attach the camera closes the scanner.
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Null when surfaceCreated failed.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The whole frame is scanned, with no crop and no mirroring; the leading luminance bytes
        // of the preview data are read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            // The decoded text goes to the browser as a load request before the scanner closes.
            EventBusUtil.sendEvent(new ResultHolder<>(MainApplication.loadUrlCode, result.getText()));
            finish();
        } catch (ReaderException e) {
            camera.setOneShotPreviewCallback(this);
        }
    }
}
