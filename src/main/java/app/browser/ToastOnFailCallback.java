package app.browser;

import android.widget.Toast;

import java.util.List;

import app.browser.util.PermissionRequester;

/**
 * Toasts the permissions that are still missing.
 */
class ToastOnFailCallback implements PermissionRequester.Callback {
    final MainActivity mainActivity;

    ToastOnFailCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onFail(List<String> missing) {
        // Example output: [android.permission.CAMERA].
        Toast.makeText(mainActivity, missing.toString(), Toast.LENGTH_SHORT).show();
    }
}
