/*
 * Splash countdown that shows the whole seconds left in counterDownText on each tick, for example
 * 2999 ms left shows "2", and calls jumpWithPermission when it finishes.
 */
package app.browser;

import android.os.CountDownTimer;

class SplashCountDownTimer extends CountDownTimer {
    final MainActivity mainActivity;

    SplashCountDownTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    public void onTick(long millisUntilFinished) {
        this.mainActivity.counterDownText.setText(millisUntilFinished / 1000 + "");
    }

    public void onFinish() {
        this.mainActivity.jumpWithPermission();
    }
}
