package app.ads.util;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Keeps the ads loaded for a code id and ends its request.
 */
class AdLoadCallback implements TTAdNative.NativeExpressAdListener {
    final NativeAdLoader loader;
    final String codeId;

    AdLoadCallback(NativeAdLoader loader, String codeId) {
        this.loader = loader;
        this.codeId = codeId;
    }

    @Override
    public void onError(int code, String message) {
        loader.setRefreshing(codeId, false);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty result leaves the ads kept earlier for this code id in place.
        if (ads != null && !ads.isEmpty()) {
            loader.map.put(codeId, ads);
        }
        loader.setRefreshing(codeId, false);
    }
}
