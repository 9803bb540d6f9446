package app.browser;

import android.os.CountDownTimer;

import app.ads.util.AdManager;

/**
 * Counts down to the timed ad in adInfoText, then plays the reward video.
 */
class CountdownAdTimer extends CountDownTimer {
    final MainActivity mainActivity;

    CountdownAdTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds. For example, 90500 ms left gives 90.
        mainActivity.adInfoText.setText(mainActivity.formatLongToTimeStr(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        // Clears the countdown text before the ad starts.
        mainActivity.adInfoText.setText("");
        AdManager.showFullAd(mainActivity);
    }
}
