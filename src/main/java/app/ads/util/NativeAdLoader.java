/*
 * Keeps one shared loader that requests ByteDance native express ads and tracks, per code id,
 * whether a request is running and which ads are cached. initAd sends a request only when forced
 * or when the cache for that code id is empty. getAd sends a request and returns whatever ad an
 * earlier load stored. The ad-creating object is built lazily from AdManager the first time either
 * method runs, and destroy drops it along with the cache and the singleton.
 */
package app.ads.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.browser.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeAdLoader {

    /**
     * Written by AdLoadListener when a load succeeds, then handed out by getAd.
     */
    TTNativeExpressAd loadedAd;
    private static NativeAdLoader instance;
    private TTAdNative adNative;
    /**
     * Cached ads keyed by code id; initAd skips the request while the list for its code id is
     * non-empty.
     */
    HashMap<String,List<TTNativeExpressAd>> map = new HashMap<>();

    /**
     * A code id with no entry counts as not refreshing.
     */
    HashMap<String,Boolean> refreshingByCodeId = new HashMap<>();
    Context context;

    private NativeAdLoader() {
    }

    /**
     * Built on first use; after destroy clears the field, the next call builds a fresh loader with
     * an empty cache.
     */
    public static NativeAdLoader getInstance() {
        if (instance == null) {
            synchronized (NativeAdLoader.class) {
                instance = new NativeAdLoader();
            }
        }
        return instance;
    }

    public void destroy() {
        map.clear();
        adNative=null;
        instance = null;
    }


    private boolean isRefreshing(String codeId) {
        Boolean refreshingObj = refreshingByCodeId.get(codeId);
        return refreshingObj != null && refreshingObj;
    }

    final void setRefreshing(String codeId, boolean refreshing) {
        refreshingByCodeId.put(codeId,refreshing);
    }

    /**
     * Uses the context field, not a parameter, to create the ad object and request permissions.
     */
    public void initAd(boolean isFirstExecute,String codeId) {
        if(adNative==null){
            adNative = AdManager.get().createAdNative(context);
            AdManager.get().requestPermissionIfNecessary(context);
        }
        // Marking the code id before the asynchronous load means a second call for the same code
        // id returns here until the flag is reset to false.
        if(isRefreshing(codeId)) { //防止重复请求
            return;
        }

        setRefreshing(codeId, true);

        List<TTNativeExpressAd> cacheAd = map.get(codeId);
        // Example: with isFirstExecute false and two cached ads, no request is made and the flag
        // is cleared at once.
        if (isFirstExecute||cacheAd==null||cacheAd.size()<=0)//强制请求或当前 codeId 缓存为空时才请求
        {
            // The main native slot asks for three ads per request, and every other code id asks
            // for one.
            int count = 1;
            if(codeId.equals(AppConfig.nativeAdCodeId)) {
                count = 3;
            }
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(400,320)
                    .setImageAcceptedSize(400, 320)
                    .setAdCount(count)
                    .build();

            adNative.loadNativeExpressAd(adSlot, new AdLoadCallback(this, codeId));
        } else
            setRefreshing(codeId,false);
    }

    /**
     * Returns null without requesting when ads are turned off in AppConfig.
     */
    public TTNativeExpressAd getAd(Context context,String codeId) {
        if(!AppConfig.isAdsEnabled ){
            return null;
        }
        if(adNative==null){
            adNative = AdManager.get().createAdNative(context);
            AdManager.get().requestPermissionIfNecessary(context);
        }
        setRefreshing(codeId, true);
            int count = 3;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(400,320)
                    .setImageAcceptedSize(400, 320)
                    .setAdCount(count)
                    .build();

            adNative.loadNativeExpressAd(adSlot, new AdLoadListener(this,context));
        // The load finishes asynchronously, so the ad returned here is the one stored by an
        // earlier load, or null if none has finished yet.
        return loadedAd;
    }

    /**
     * 构建点击区域列表并交给重载方法
     *
     * @param activity     Activity
     * @param ad           请求得到的广告
     * @param container    容器
     * @param clickView    点击区域
     * @param creativeView 设为可点击的view，为空时使用clickView
     */
    public void bind(String codeId, Activity activity, TTNativeExpressAd ad, ViewGroup container, View clickView, View creativeView){
        List<View> clickViews=new ArrayList<>();
        clickViews.add(clickView);
        List<View> creativeViews=new ArrayList<>();
        // When no creative view is given, the click view serves as both click and creative area.
        if(creativeView!=null){
            creativeViews.add(creativeView);
        }else {
            creativeViews.add(clickView);
        }
        bind(codeId,activity,ad,container,clickViews,creativeViews,new AdInteractionHandler(this));
    }



    public void bind(String codeId, Activity activity, TTNativeExpressAd ad, ViewGroup container, List<View> clickViews
            , List<View> creativeViews,TTNativeAd.AdInteractionListener eventListener){
    }


}
