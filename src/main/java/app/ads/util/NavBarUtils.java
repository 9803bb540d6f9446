package app.ads.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;

import decoder.StringDecoder;

import java.lang.reflect.Method;

public class NavBarUtils {

    public static void hideBottomUIMenu(Activity activity) {
        if (hasNavBar(activity)) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        boolean hasNav = true;
        if (resourceId != 0) {
            boolean hasNav2 = res.getBoolean(resourceId);
            String sNavBarOverride = getNavBarOverride();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
            } else {
                hasNav = hasNav2;
            }
        } else {
            hasNav = !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
        return hasNav;
    }

    private static String getNavBarOverride() {
        String str = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> c = Class.forName(StringDecoder.decode(""));
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                str = (String) m.invoke(null, StringDecoder.decode(""));
            } catch (Throwable th) {
            }
        }
        return str;
    }

}
