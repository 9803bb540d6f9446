package app.ads.util;

import android.app.Activity;
import android.content.Context;

import decoder.StringDecoder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.browser.R;
import app.browser.MainApplication;
import app.browser.AppConfig;

import java.util.Hashtable;

/**
 * 广告加载类.
 */
public class AdManager {

    /**
     * 广告SDK是否初始化
     */
    private static boolean initialized;

    private static Hashtable<String, String> paramCache = new Hashtable<>();

    static TTNativeExpressAd expressAd;

    /**
     * 获取广告SDK管理器
     *
     * @return 广告SDK管理器
     */
    public static TTAdManager get() {
        if (!initialized) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * SDK初始化
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        doInit(context);
    }

    /**
     * 执行SDK初始化
     *
     * @param context 上下文
     */
    private static void doInit(Context context) {
        if (!initialized) {

            TTAdSdk.init(context, buildConfig(context), null);

            TTAdSdk.getAdManager().requestPermissionIfNecessary(context);

            initialized = true;

        }
    }

    /**
     * 配置SDK参数
     *
     * @param context 上下文
     * @return 配置
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(AppConfig.adAppId)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(context.getString(R.string.abcdffdjeeg))
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段可打开，用于查看输出的错误日志
                .directDownloadNetworkType(new int[]{4}) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程，true支持
                .build();
    }

    /**
     * 展示全屏视频广告
     *
     * @param activity 活动
     */
    public static void showFullAd(Activity activity) {
        if (!AppConfig.isAdsEnabled) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.rewardVideoCodeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1) //期望视频的播放方向
                .build();
        TTAdNative ttAdNative = get().createAdNative(activity);
        ttAdNative.loadRewardVideoAd(adSlot, new RewardVideoListener(activity));
    }

    static void showRepeatAd() {
        if (Integer.parseInt(AppConfig.adIntervalMinutes) > 0) {
            EventBusUtil.sendEvent(new ResultHolder<>(MainApplication.repeatAdCode));
        }
    }

    private static int adCounter = 0;

    private static boolean firstRequestDone = false;

    /**
     * 随机展示广告
     *
     * @param activity 活动
     */
    public static void addRandomAd(Activity activity) {
        if (!AppConfig.isAdsEnabled) {
            return;
        }
        if (!firstRequestDone) {
            firstRequestDone = true;
            return;
        }
        adCounter++;
        if (adCounter % 7 == 0) {
            // 每7次展示一个弹窗广告
            addPopupAd(activity);
        } else if (adCounter % 4 == 0) {
            // 每4次展示一个视频广告
            showFullAd(activity);
        }
    }

    public static void addRandomAd(boolean b, Activity activity) {
        if (!AppConfig.isAdsEnabled) {
            return;
        }
        int x = (int) (Math.random() * (10000 - 1 + 1) + 1);
        int i = x % 2;
        if (i == 0) {
            addPopupAd(activity);
        } else if (i == 1) {
            showFullAd(activity);
        }
    }

    public static void addPopupAd(Activity activity) {
        if (!AppConfig.isAdsEnabled) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.popupAdCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(AppUtil.screenWidth * 2 / 3, AppUtil.screenWidth)
                .setImageAcceptedSize(2, 3)
                .build();
        TTAdNative ttAdNative = get().createAdNative(activity);
        ttAdNative.loadInteractionExpressAd(adSlot, new PopupAdListener(activity));
    }

    static void bindAdListener(TTNativeExpressAd ad) {
        ad.getInteractionType();
    }

}
