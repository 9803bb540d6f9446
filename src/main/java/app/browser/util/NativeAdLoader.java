package app.browser.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.ads.util.AdManager;
import app.ads.util.Logger;
import app.browser.AppConfig;

/**
 * Loads the splash ad and shows its view in the given container.
 */
public class NativeAdLoader implements AdLoader, TTAdNative.NativeExpressAdListener {
    private final Activity activity;
    /**
     * Replaced by each load, so a loaded ad always goes into the container of the latest load.
     */
    private ViewGroup container;

    public NativeAdLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void load(ViewGroup container) {
        this.container = container;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.nativeAdCodeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(400, 320)
                .setAdCount(1)
                .build();
        AdManager.get().createAdNative(activity).loadNativeExpressAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        // A failed load is only logged, and the container keeps what it showed before.
        Logger.e(code + " " + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            return;
        }
        // Only one ad is requested, so only the first one is used.
        TTNativeExpressAd ad = ads.get(0);
        ad.render();
        View adView = ad.getExpressAdView();
        // Earlier views are cleared so that the container holds only this ad.
        container.removeAllViews();
        container.addView(adView);
    }
}
