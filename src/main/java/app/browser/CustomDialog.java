/*
 * Builds a confirm-style dialog with a title, an HTML message and two buttons. Callers set these
 * through the chained setters and then call show(), and onCreate inflates the layout from the
 * stored values. The constructors fix the window size: the width comes from a dimension resource
 * and the height wraps the content; setSize or setHeight can change it later. Button clicks go to
 * CancelViewClickListener and SureClickListener, each built with this dialog. Errors during
 * construction are reported through ShowCommonMessage instead of being thrown.
 */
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

public class CustomDialog extends BaseDialog {
    /**
     * Width and height are reassigned in the constructors.
     */
    private int height = 300;
    private CharSequence positiveText = null;
    /**
     * Package-visible, so classes in this package that are given this dialog can reach the
     * listener stored by setNegativeButton; positiveListener is likewise.
     */
    DialogInterface.OnClickListener negativeListener = null;
    private String message = null;
    private CharSequence title = null;
    private Object tag = null;
    private int width = 0;
    DialogInterface.OnClickListener positiveListener = null;
    private CharSequence negativeText = null;
    protected Context context;
    protected Resources resources;

    public CustomDialog(Context context) {
        super(context, R.style.ibccfdibebq);
        try {
            this.context = context;
            this.resources = context.getResources();
            Window window = getWindow();
            // The width is a pixel size from a dimension resource and the height is WRAP_CONTENT,
            // so the window grows with its content; both values are also kept for onCreate.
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
     * cancelable also sets whether a tap outside closes the dialog.
     */
    public CustomDialog(Context context, boolean cancelable) {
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
            setCanceledOnTouchOutside(cancelable);
            setCancelable(cancelable);
        } catch (Exception e) {
            ShowCommonMessage(context, e.getLocalizedMessage());
        }
    }

    /**
     * A system alert window, which can fail without the matching permission.
     */
    public static void ShowCommonMessage(Context context, String message) {
        // With a null context nothing is shown.
        if (context != null) {
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(context.getString(R.string.dcaaedjaecj)).setMessage(message).setIcon(R.drawable.ieeidhjiees).setPositiveButton(context.getString(R.string.baidcbceeet), new DismissCancelListener()).create();
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            // Unlike CustomDialog, this alert closes when the user taps outside it.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    protected void onCreate(Bundle bundle) {
        // The content is sized from the width and height fields, and onCreate runs only on the
        // first show, so size changes made after that never reach the content view.
        addContentView(initContentView(this.context), new ViewGroup.LayoutParams(this.width, this.height));
    }

    public void show() {
        // The context must be an Activity, or this cast throws ClassCastException; a null context
        // skips both checks.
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
        if (this.tag instanceof JsResult) {
            ((JsResult) this.tag).cancel();
        }
    }

    public void dismiss() {
        // Any exception from the base dismiss is swallowed, so callers can call this without first
        // checking whether the dialog is showing.
        try {
            super.dismiss();
        } catch (Exception unused) {
        }
    }

    private View initContentView(Context context) {
        this.mContext = context;
        View view = View.inflate(this.mContext, R.layout.aediccfdeas, null);
        TextView cancelText = view.findViewById(R.id.cancel);
        TextView titleText = view.findViewById(R.id.tv_tips);
        TextView sureText = view.findViewById(R.id.sure);
        ((TextView) view.findViewById(R.id.content_text)).setText(Html.fromHtml(this.message));
        titleText.setText(this.title);
        // Texts and listeners are read only here, on the first show, so setters called after
        // show() do not change the visible text or buttons.
        cancelText.setOnClickListener(new CancelViewClickListener(this));
        sureText.setOnClickListener(new SureClickListener(this));
        cancelText.setText(this.negativeText);
        sureText.setText(this.positiveText);
        return view;
    }

    /**
     * The setters only store values and return this for chaining; they take effect when onCreate
     * builds the view.
     */
    public CustomDialog setMessageEx(String message) {
        this.message = message;
        return this;
    }

    public CustomDialog setMessageEx(int resId) {
        this.message = this.resources.getString(resId);
        return this;
    }

    public CustomDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public CustomDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public CustomDialog setTitleEx(CharSequence title) {
        this.title = title;
        return this;
    }

    public CustomDialog setTitleEx(int resId) {
        this.title = this.resources.getString(resId);
        return this;
    }

    public CustomDialog setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public CustomDialog setHeight(int height) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = this.width;
        // This changes only the window attributes and leaves the height field alone, so a content
        // view built later still uses the earlier height.
        attributes.height = height;
        getWindow().setAttributes(attributes);
        return this;
    }

    public CustomDialog setSize(int width, int height) {
        this.height = height;
        // Unlike setHeight, this also updates both fields, so calling it before show() sizes the
        // content view as well.
        this.width = width;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        getWindow().setAttributes(attributes);
        return this;
    }

    public CustomDialog setTitleIcon(int resId) {
        return this;
    }
}
