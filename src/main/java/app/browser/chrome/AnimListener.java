package app.browser.chrome;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the progress bar once its animation has run to 100.
 */
class AnimListener extends AnimatorListenerAdapter {
    final WebViewController webViewController;

    AnimListener(WebViewController webViewController) {
        this.webViewController = webViewController;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // An animation that ends before progress reaches 100 leaves the bar visible for the next
        // update.
        if (webViewController.progress >= 100) {
            webViewController.progressBar.setVisibility(View.GONE);
        }
    }
}
