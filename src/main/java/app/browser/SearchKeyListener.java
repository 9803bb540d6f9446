package app.browser;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the address bar loads what was typed.
 */
class SearchKeyListener implements View.OnKeyListener {
    final MainActivity mainActivity;

    SearchKeyListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key down is handled, so one press loads once. Returning true keeps Enter from
        // reaching the field.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            mainActivity.loadUrl(mainActivity.searchText.getText().toString());
            return true;
        }
        return false;
    }
}
