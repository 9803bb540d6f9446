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
            boolean configHasNav = res.getBoolean(resourceId);
            String sNavBarOverride = getNavBarOverride();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
            } else {
                hasNav = configHasNav;
            }
        } else {
            hasNav = !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
        return hasNav;
    }

    private static String getNavBarOverride() {
        String override = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> systemProperties = Class.forName(StringDecoder.decode(""));
                Method get = systemProperties.getDeclaredMethod("get", String.class);
                get.setAccessible(true);
                override = (String) get.invoke(null, StringDecoder.decode(""));
            } catch (Throwable th) {
            }
        }
        return override;
    }

}
