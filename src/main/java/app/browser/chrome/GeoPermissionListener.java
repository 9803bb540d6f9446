/*
 * Dialog button handler that grants geolocation to the stored origin, with allow and retain both
 * true. It ignores which button was pressed.
 */
package app.browser.chrome;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

class GeoPermissionListener implements DialogInterface.OnClickListener {
    final ChromeClient chromeClient;
    final GeolocationPermissionsCallback callback;
    final String origin;

    GeoPermissionListener(ChromeClient chromeClient,
                          GeolocationPermissionsCallback callback,
                          String origin) {
        this.chromeClient = chromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.invoke(origin, true, true);
    }
}
