package app.ads.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Plays the reward video once it is loaded; when it closes, the timed ad starts again.
 */
class RewardVideoListener implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {
    final Activity activity;

    RewardVideoListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Logger.e(code + " " + message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // Set before showing, so onAdClose is received.
        ad.setRewardAdInteractionListener(this);
        ad.showRewardVideoAd(activity);
    }

    @Override
    public void onAdClose() {
        // Only a closed video restarts the timed ad. A load error does not.
        AdManager.showRepeatAd();
    }
}
