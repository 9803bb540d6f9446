/*
 * Text watcher for MainActivity.searchText; the before-change and on-change callbacks are empty,
 * and afterTextChanged only reads the field's current text.
 */
package app.browser;

import android.text.Editable;
import android.text.TextWatcher;

class UrlTextWatcher implements TextWatcher {
    final MainActivity mainActivity;

    UrlTextWatcher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void afterTextChanged(Editable editable) {
        Object obj = null;
        if (this.mainActivity.searchText.getText() != null) {
            obj = this.mainActivity.searchText.getText().toString();
        }
        if (obj != null && !this.mainActivity.searchText.getText().toString().equalsIgnoreCase("")) {
        }
    }
}
