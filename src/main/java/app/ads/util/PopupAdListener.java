package app.ads.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Shows the popup ad once it is loaded.
 */
class PopupAdListener implements TTAdNative.NativeExpressAdListener {
    final Activity activity;

    PopupAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Logger.e(code + " " + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // No ad means nothing is shown and nothing is logged.
        if (ads == null || ads.isEmpty()) {
            return;
        }
        // Only the first ad is used and the rest are dropped.
        TTNativeExpressAd ad = ads.get(0);
        // Bound before render and show so the listener gets the ad's events from the start.
        AdManager.bindAdListener(ad);
        ad.render();
        ad.showInteractionExpressAd(activity);
    }
}
