/*
 * Receives the result of a native express ad request. On error it shows a short toast with the
 * message and code. On success it starts rendering each returned ad and stores the first one in
 * the loader's loadedAd field, which getAd returns.
 */
package app.ads.util;

import android.content.Context;
import android.widget.Toast;

import decoder.StringDecoder;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class AdLoadListener implements TTAdNative.NativeExpressAdListener {

    final NativeAdLoader loader;
    final Context context;

    AdLoadListener(NativeAdLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void onError(int code, String message) {
        Toast.makeText(context, StringDecoder.decode("x5zun4jEhcO8ZsSFbWVzc2FnZTrDvGbEhcWrx5rEhw==") + message + StringDecoder.decode("x5hjxIfDvGbEhSBjb2RlOsO8ZsSF7p+IxavEiQ==") + code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) return;

        for (TTNativeExpressAd ad : ads) {
            ad.render();
        }
        // Only reached with a non-empty list, so a failed or empty load leaves the previously
        // stored ad in place.
        loader.loadedAd=ads.get(0);
    }


}
