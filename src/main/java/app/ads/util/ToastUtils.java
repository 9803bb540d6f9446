/*
 * Shows toasts, either plain or inflated from a custom layout with a text view. Most overloads
 * pick a duration and gravity and funnel into the four-argument showToast, which posts the
 * custom-layout toast to the main thread. show instead reuses one shared plain toast and falls
 * back to the main thread if creating it fails.
 */
package app.ads.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.browser.R;

public class ToastUtils {


    /**
     * Short duration at the bottom, by way of the resource overload.
     */
    public static void showToast(Context context, int resId) {
        showToast(context, Toast.LENGTH_SHORT, resId);
    }

    /**
     * Despite the name, this shows the text for the long duration, centred.
     */
    public static void showToast(Context context, String text) {
        showToast(context, Toast.LENGTH_LONG, text, Gravity.CENTER);
    }

    public static void showLongToast(Context context, int resId) {
        showToast(context, Toast.LENGTH_LONG, resId);
    }

    public static void showLongToast(Context context, String text) {
        showToast(context, Toast.LENGTH_LONG, text,Gravity.CENTER);
    }
    public static void showLongToast(Context context, String text,int gravity) {
        showToast(context, Toast.LENGTH_LONG, text,gravity);
    }


    /**
     * The string is resolved on the calling thread, and only the display is posted to the main
     * thread.
     */
    public static void showToast(Context context, int duration, int resId) {
        showToast(context, duration, context.getString(resId), Gravity.BOTTOM);
    }


    public static void showToastMsg(Context context, int duration, String text) {
        showToast(context, duration, text, Gravity.BOTTOM);
    }

    /**
     * Runs on the calling thread and uses a fixed x offset of 0. The overloads above reach it
     * through the main-thread post in the four-argument version.
     */
    public static void showToast(Context context, int duration, String text, int gravity, int yOffset) {

        Toast toast = Toast.makeText(context, text, duration);

        View toastView = RelativeLayout.inflate(context, R.layout.aiaceaaeeac, null);
        TextView textView = toastView.findViewById(R.id.toast_name);
        toast.setView(toastView);
        textView.setText(text);
        toast.setGravity(gravity, 0, yOffset);
        toast.show();
    }

    /**
     * Shared across calls so that repeated show calls replace the text of one toast instead of
     * stacking new ones.
     */
    static Toast toast;

    public static void show(Context context, String msg) {
        try {


            // Once created, the toast keeps the context it was first made with, and later context
            // arguments are ignored.
            if (toast != null) {
                toast.setText(msg);
            } else {
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            }
            toast.show();
        } catch (Exception e) {
            // a thread without a looper can't make a toast: the main thread shows it
            BrowserSettings.runInMainThread(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }

    }

    public static void showToast(Context context, int duration, String text ,int gravity) {
        BrowserSettings.runInMainThread(() -> showToast(context, duration, text, gravity, 0));
    }
}
