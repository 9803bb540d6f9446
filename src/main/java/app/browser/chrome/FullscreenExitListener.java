/*
 * Click handler for the full-screen exit button. It removes ChromeClient's exitButton from the
 * activity's decor view, clears the field, and then flips the requested screen orientation.
 */
package app.browser.chrome;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

class FullscreenExitListener implements View.OnClickListener {
    final ChromeClient chromeClient;

    FullscreenExitListener(ChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(View v) {
        // Null when the hint timer or an earlier click already removed the button, so a repeat
        // click does nothing.
        if (chromeClient.exitButton != null) {
            ViewGroup decor = (ViewGroup) ((Activity) chromeClient.
                    controller.context).getWindow().getDecorView();
            decor.removeView(chromeClient.exitButton);
            // Clearing the field makes HintCountDownTimer skip its later label updates and
            // removal.
            chromeClient.exitButton = null;
            // Landscape switches to portrait and anything else to landscape.
            int orientation = ((Activity) chromeClient.controller.context).
                    getResources().getConfiguration().orientation;
            ((Activity) chromeClient.controller.context).
                    setRequestedOrientation(
                            orientation == Configuration.ORIENTATION_LANDSCAPE
                                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    );
        }
    }
}
