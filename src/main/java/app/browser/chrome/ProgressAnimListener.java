/*
 * On each animation frame, copies the animated integer into the controller's progress bar and its
 * progress field so the two stay equal.
 */
package app.browser.chrome;

import android.animation.ValueAnimator;

class ProgressAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final WebViewController webViewController;

    ProgressAnimListener(WebViewController webViewController) {
        this.webViewController = webViewController;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built from int values; a float animator would throw
        // ClassCastException here.
        int value = (Integer) animation.getAnimatedValue();
        webViewController.progressBar.setProgress(value);
        webViewController.progress = value;
    }
}
