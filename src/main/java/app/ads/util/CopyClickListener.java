package app.ads.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Copies the device id to the clipboard and toasts it.
 */
class CopyClickListener implements View.OnClickListener {
    final Context context;
    final EditText editText;

    CopyClickListener(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // The field's current text is copied, so an edited id is copied as edited.
        String text = editText.getText().toString();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is both the clip's label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
