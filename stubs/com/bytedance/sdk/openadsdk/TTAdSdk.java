// Stand-in for the ad service's SDK entry point (the real SDK is not rebuilt here).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private static TTAdManager manager;

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        manager = new TTAdManager(context.getApplicationContext());
        if (callback != null) {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
