package app.ads.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

class AdInteractionHandler implements TTNativeAd.AdInteractionListener {

    final NativeAdLoader loader;

    AdInteractionHandler(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {

    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {

    }

    @Override
    public void onAdShow(TTNativeAd ad) {

    }

}
