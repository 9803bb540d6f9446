package app.browser.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions that are not granted yet and tells the callback, if any, which they
 * are; empty names are skipped.
 */
public class PermissionRequester {
    public interface Callback {
        void onFail(List<String> missing);
    }

    public static void requestPermissions(Activity activity, Callback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Empty names let a caller leave out an optional permission without building a
            // different array.
            if (!permission.equals("")
                    && ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With nothing to ask for, the callback is not called either.
        if (missing.isEmpty()) {
            return;
        }
        // Every request uses code 1, so results cannot be told apart by their code.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        if (callback != null) {
            // Called right after asking and before the user answers, so missing lists what was not
            // yet granted rather than what was refused.
            callback.onFail(missing);
        }
    }
}
