// Stand-in for the ad service's manager: hands out loaders that answer with blank ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    final Context appContext;

    TTAdManager(Context appContext) {
        this.appContext = appContext;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context != null ? context : appContext);
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}
