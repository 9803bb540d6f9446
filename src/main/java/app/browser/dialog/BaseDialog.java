package app.browser.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A Dialog that keeps the context it shows its views in.
 */
public class BaseDialog extends Dialog {
    /**
     * The same context that is handed to the Dialog constructor, kept for subclasses.
     */
    protected Context mContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }
}
