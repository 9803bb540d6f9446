/*
 * Maps the animated fraction onto a swipe transition. The parent layout rises by threshold times
 * value and fades out, while the web view slides from threshold down to 0.
 */
package app.browser.chrome;

import android.animation.ValueAnimator;

class SwipeAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeWebView swipeWebView;

    SwipeAnimListener(SwipeWebView swipeWebView) {
        this.swipeWebView = swipeWebView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // Example: with threshold 100 and value 0.5, the parent sits at -50 with alpha 0.5 and the
        // web view at 50.
        swipeWebView.parentLayout.setTranslationY(-swipeWebView.threshold * value);
        swipeWebView.parentLayout.setAlpha(1 - value);
        swipeWebView.setTranslationY(swipeWebView.threshold * (1 - value));
    }
}
