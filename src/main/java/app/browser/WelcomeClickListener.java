package app.browser;

/**
 * Tapping the welcome image does what tapping the countdown does.
 */
class WelcomeClickListener extends SkipClickListener {
    /**
     * Behaves exactly like SkipClickListener; agreed is passed on unchanged.
     */
    WelcomeClickListener(MainActivity mainActivity, boolean agreed) {
        super(mainActivity, agreed);
    }
}
