package app.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.widget.TextView;

import app.browser.dialog.BaseDialog;

/**
 * Dialog with a custom layout whose texts and listeners are set through chained setters before
 * show().
 */
public class CustomDialog extends BaseDialog {
    /**
     * Width and height are reassigned in the constructors.
     */
    private int height = 300;
    private CharSequence positiveText = null;
    DialogInterface.OnClickListener negativeListener = null;
    private String message = null;
    private CharSequence title = null;
    private Object tag = null;
    private int width = 0;
    DialogInterface.OnClickListener positiveListener = null;
    private CharSequence negativeText = null;
    protected Context context;
    protected Resources resources;

    /**
     * By default the dialog cannot be cancelled or closed by tapping outside it.
     */
    public CustomDialog(Context context) {
        super(context, R.style.ibccfdibebq);
        try {
            this.context = context;
            this.resources = context.getResources();
            Window window = getWindow();
            this.width = context.getResources().getDimensionPixelSize(R.dimen.dfibcefbear);
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = this.width;
            attributes.height = this.height;
            window.setAttributes(attributes);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } catch (Exception e) {
            ShowCommonMessage(context, e.getLocalizedMessage());
        }
    }

    /**
     * z controls both cancelable and cancel-on-touch-outside.
     */
    public CustomDialog(Context context, boolean z) {
        super(context, R.style.ibccfdibebq);
        try {
            this.context = context;
            this.resources = context.getResources();
            Window window = getWindow();
            this.width = context.getResources().getDimensionPixelSize(R.dimen.dfibcefbear);
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = this.width;
            attributes.height = this.height;
            window.setAttributes(attributes);
            setCanceledOnTouchOutside(z);
            setCancelable(z);
        } catch (Exception e) {
            ShowCommonMessage(context, e.getLocalizedMessage());
        }
    }

    /**
     * A system alert window, which can fail without the matching permission.
     */
    public static void ShowCommonMessage(Context context, String str) {
        if (context != null) {
            AlertDialog create = new AlertDialog.Builder(context).setTitle((CharSequence) context.getString(R.string.dcaaedjaecj)).setMessage(str).setIcon(R.drawable.ieeidhjiees).setPositiveButton((CharSequence) context.getString(R.string.baidcbceeet), new DismissCancelListener()).create();
            create.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            create.setCanceledOnTouchOutside(true);
            create.show();
        }
    }

    protected void onCreate(Bundle bundle) {
        // The content view is built here, so message, title and button texts must be set before
        // show().
        addContentView(initFavorStyleView1(this.context), new ViewGroup.LayoutParams(this.width, this.height));
    }

    public void show() {
        // The cast throws ClassCastException if the context is not an Activity.
        Activity activity = (Activity) this.context;
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }
            // Showing on a finishing or destroyed activity would throw, so show() returns early
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        }
        super.show();
    }

    private void closeJsPrompt() {
        Object obj = this.tag;
        // The instanceof check alone already excludes null.
        if (obj != null && (obj instanceof JsResult)) {
            ((JsResult) obj).cancel();
        }
    }

    /**
     * Exceptions from dismiss, such as a detached window, are swallowed.
     */
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception unused) {
        }
    }

    private View initFavorStyleView1(Context context) {
        this.mContext = context;
        View inflate = View.inflate(this.mContext, R.layout.aediccfdeas, null);
        TextView textView = (TextView) inflate.findViewById(R.id.cancel);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_tips);
        TextView textView3 = (TextView) inflate.findViewById(R.id.sure);
        ((TextView) inflate.findViewById(R.id.content_text)).setText(Html.fromHtml(this.message));
        textView2.setText(this.title);
        textView.setOnClickListener(new CancelViewClickListener(this));
        textView3.setOnClickListener(new SureClickListener(this));
        textView.setText(this.negativeText);
        textView3.setText(this.positiveText);
        return inflate;
    }

    public CustomDialog setMessageEx(String str) {
        this.message = str;
        return this;
    }

    public CustomDialog setMessageEx(int i) {
        this.message = this.resources.getString(i);
        return this;
    }

    public CustomDialog setPositiveButton(String str, DialogInterface.OnClickListener onClickListener) {
        this.positiveText = str;
        this.positiveListener = onClickListener;
        return this;
    }

    public CustomDialog setNegativeButton(String str, DialogInterface.OnClickListener onClickListener) {
        this.negativeText = str;
        this.negativeListener = onClickListener;
        return this;
    }

    public CustomDialog setTitleEx(CharSequence charSequence) {
        this.title = charSequence;
        return this;
    }

    public CustomDialog setTitleEx(int i) {
        this.title = this.resources.getString(i);
        return this;
    }

    public CustomDialog setTag(Object obj) {
        this.tag = obj;
        return this;
    }

    /**
     * Only the window changes; the stored height used in onCreate does not.
     */
    public CustomDialog setHeight(int i) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = this.width;
        attributes.height = i;
        getWindow().setAttributes(attributes);
        return this;
    }

    /**
     * Must be called before show() to affect the content view's layout params.
     */
    public CustomDialog setSize(int i, int i2) {
        this.height = i2;
        this.width = i;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = i;
        attributes.height = i2;
        getWindow().setAttributes(attributes);
        return this;
    }

    public CustomDialog setTitleIcon(int i) {
        return this;
    }
}
