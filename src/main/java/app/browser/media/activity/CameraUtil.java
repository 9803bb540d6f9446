package app.browser.media.activity;

import android.hardware.Camera;

/**
 * Whether the device has a camera that can be opened now.
 */
public class CameraUtil {
    public static boolean isCameraCanUse() {
        if (Camera.getNumberOfCameras() == 0) {
            return false;
        }
        try {
            // Opening camera 0 is what proves it is free, so it must be released again at once.
            Camera camera = Camera.open(0);
            if (camera == null) {
                return false;
            }
            camera.release();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
