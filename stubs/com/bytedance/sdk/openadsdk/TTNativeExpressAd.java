// Stand-in for the ad service's express ad: its view is a plain blank view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTNativeExpressAd {
    private final View view;

    TTNativeExpressAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinimumHeight(200);
    }

    public void render() {
    }

    public View getExpressAdView() {
        return view;
    }

    public int getInteractionType() {
        return 2;
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new View(activity));
        dialog.show();
    }
}
