package app.browser;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A CustomDialog that shows an ad's view under its title.
 */
class AdDialog extends CustomDialog {
    private TTNativeExpressAd ad;

    AdDialog(Context context) {
        super(context);
        // An empty message, so the text area shows nothing above the ad.
        setMessageEx("");
    }

    void setAd(TTNativeExpressAd ad) {
        this.ad = ad;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setAd must be called before the dialog is first shown, or ad is null here.
        View adView = ad.getExpressAdView();
        // A view can have only one parent, so it is detached before being added again. Index 1
        // puts it after the parent's first child.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        ((ViewGroup) findViewById(R.id.content_text).getParent()).addView(adView, 1);
    }
}
