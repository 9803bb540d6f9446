/*
 * Countdown tied to ChromeClient's exit button. Each tick refreshes the button's label and lifts
 * it above the other views in the decor. When the time runs out, the button is removed and the
 * shared field is cleared.
 */
package app.browser.chrome;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import decoder.StringDecoder;

class HintCountDownTimer extends CountDownTimer {
    final ChromeClient chromeClient;

    /**
     * Both durations are milliseconds and go unchanged to CountDownTimer.
     */
    HintCountDownTimer(ChromeClient chromeClient, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.chromeClient = chromeClient;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Skipped once FullscreenExitListener has removed the button and cleared the field.
        if (chromeClient.exitButton != null) {
            // Orientation is read again on every tick, so a rotation during the countdown changes
            // the label at the next tick.
            int orientation = ((Activity) chromeClient.controller.context).
                    getResources().getConfiguration().orientation;
            // The label chosen depends on orientation.
            String text = orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? StringDecoder.decode("7p+IYsSTw7xmxIXliIfmjaLnq5blsY/DvGbEhcWrZsSV")
                    : StringDecoder.decode("x5zFq8SBw7xmxIXliIfmjaLmqKrlsY/DvGbEhceax5bEgw==");
            chromeClient.exitButton.setText(text);
            // Keeps the button above any views added to the decor after it.
            chromeClient.exitButton.bringToFront();
        }
    }

    @Override
    public void onFinish() {
        if (chromeClient.exitButton != null) {
            ViewGroup decor = (ViewGroup) ((Activity) chromeClient.
                    controller.context).getWindow().getDecorView();
            decor.removeView(chromeClient.exitButton);
            // Clearing the field makes a later click on the exit listener do nothing.
            chromeClient.exitButton = null;
        }
    }
}
