package app.ads.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Settings shared by the web views: the application context, the main thread and the text size.
 */
public class BrowserSettings {
    public static final int defaultTextSize = 100;
    public static int textSize = defaultTextSize;
    /**
     * Set once by MainApplication.onCreate through init, and null before that.
     */
    private static Context context;
    /**
     * Bound to the main looper, so posted tasks always run on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void runInMainThread(Runnable task) {
        // On the main thread the task runs at once, before any tasks already queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
