package app.browser;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

/**
 * While a full-screen video starts, turns the screen as the page reports its video
 * (MainApplication.isVideoPortrait: taller than wide).
 */
class VerticalCheckTimer extends CountDownTimer {
    final MainActivity mainActivity;

    VerticalCheckTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Turning again on each tick lets a later report from the page still take effect. It is
        // done once more at the end.
        turn();
    }

    @Override
    public void onFinish() {
        turn();
    }

    private void turn() {
        // Kept, so other code knows the orientation asked for.
        MainApplication.isFullScreenPortrait = MainApplication.isVideoPortrait;
        mainActivity.setRequestedOrientation(MainApplication.isVideoPortrait
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
