/*
 * Runs the app's main browser screen, which wraps a SwipeWebView inside a configurable window.
 * onCreate applies the AppConfig flags for orientation, full screen, consent, ads, popups, update
 * and login prompts. It wires the toolbar, then either shows the welcome and consent flow or
 * returns early. init sets up the web view and loads the start URL, and webView stays null until
 * it runs, so loadUrl, onNewIntent, onBackPressed and onKeyDown each check it first. File uploads
 * keep the page's callbacks in fields until onActivityResult or releaseUpload completes them.
 * Event bus messages trigger URL loads, repeat ads and orientation checks.
 */
package app.browser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import decoder.StringDecoder;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import app.browser.chrome.WebViewController;
import app.browser.core.FullScreenHost;
import app.web.browser.WebViewPage;
import app.browser.chrome.SwipeWebView;
import app.browser.util.AdLoader;
import app.browser.util.AppHelper;
import app.ads.util.AppUtil;
import app.ads.util.BrowserSettings;
import app.browser.util.ConfigUtil;
import app.ads.util.EventBusUtil;
import app.ads.util.LicenseManager;
import app.browser.util.NativeAdLoader;
import app.browser.util.PermissionRequester;
import app.ads.util.PopupAd;
import app.ads.util.PreferenceUtil;
import app.ads.util.ResultHolder;
import app.ads.util.ToastUtils;
import app.ads.util.UpdateHelper;
import app.browser.media.activity.CameraUtil;
import app.browser.media.activity.CaptureActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends Activity implements WebViewPage, FullScreenHost {
    /**
     * Assigned only in init; until then it is null and every method that touches it must check for
     * that.
     */
    SwipeWebView webView;
    WebView lawWebView;
    private static final String TAG = "==";
    private static final int MEDIA_REQUEST_CODE = 100;
    public static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    private static final int ICON_SIZE = 14;
    /**
     * Static and set when the class loads, so a back press within two seconds of that moment
     * already counts as the second press in exit.
     */
    private static long lastBackPressTime = System.currentTimeMillis();
    EditText searchText;
    private ImageButton backButton, forwardButton, exitButton, homeButton, reloadButton;
    /**
     * Alpha values for the back and forward icons: 120 dims an icon when that history direction is
     * unavailable, and 255 shows it fully.
     */
    private final int ALPHA_DISABLED = 120;
    private final int ALPHA_ENABLED = 255;
    private final int DEFAULT_STATE = 0;

    public static final int MODE_NORMAL = 0;
    public static final int MODE_ALT = 1;
    Handler mainHandler = BrowserSettings.getHandler();
    public Activity activity;
    /**
     * Replaced by AppConfig.homeUrl in onCreate, and init loads it when the launching intent
     * carried no URL.
     */
    String homeUrl = "";
    boolean pageLoaded = false;
    private ProgressBar progressBar = null;
    private ImageView qrCodeIcon;
    private boolean fullScreenMode = false;
    private LinearLayout videoLayout;// 视频播放布局
    public WebViewController webViewHelper;
    /**
     * Stays null when the launch intent has no data or its data is not a valid URL, and init then
     * falls back to homeUrl.
     */
    private URL startUrl;
    TextView counterDownText, adInfoText, disagreeText, agreeText;
    RelativeLayout adLayout;
    private SwipeWebView webView1;
    ImageView welcomeImage;
    ViewGroup welcomeDiv;
    FrameLayout lawFrame, websiteFrame;
    /**
     * Pending upload callback from the page, single-URI form, completed once with the camera URI,
     * the chosen file or null, and then cleared.
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * Pending multi-URI upload callback, which takes precedence over uploadCallback in
     * onActivityResult and must be set to null after each completion.
     */
    public ValueCallback<Uri[]> filePathCallback;
    AdLoader nativeAdLoader;
    ViewGroup websiteDiv;
    private ValueCallback<Uri> uploadMessage;
    Uri tempUri;
    /**
     * Set by takePhoto before the camera starts, and read in onActivityResult for request code 11
     * to report the captured file.
     */
    Uri cameraImageUri;
    int pageNumber = 0;
    Button downloadAddButton;
    TextView downloadInfoLabel;
    Button downloadPauseButton;
    private Button downloadCancelButton;
    View downloadView;
    private String id = StringDecoder.decode("");

    /**
     * Returns false for null or empty input. Otherwise returns true when the lower-cased text
     * starts with either decoded prefix, or when it has at least three dot-separated parts. For
     * example, "a.b.c" splits into 3 parts and matches, while "a.com" splits into 2 and matches
     * only through a prefix.
     */
    public static boolean isWebAddress(String url) {
        boolean isMatched = false;
        if (url != null && !url.equals("")) {
            String lowerCaseUrl = url.toLowerCase();
            isMatched = lowerCaseUrl.startsWith(StringDecoder
                    .decode("Y8O6xInDvGbEhWh0dHA6Ly/DvGbEhcWr7p+IxIs="))
                    || lowerCaseUrl.startsWith(StringDecoder
                    .decode("w7zHnMSLw7xmxIVodHRwczovL8O8ZsSFY8eWxI0="))
                    || url.split("\\.").length > 2;
        }
        return isMatched;
    }


    /**
     * Opens url in an external app. The first activity for the decoded intent whose lower-cased
     * label contains one of three decoded substrings is launched directly, which ends the method.
     * Otherwise a chooser is shown, and nothing opens when no activity can handle the view intent.
     */
    public static void openBrowser(final Context context, final String url) {
        final PackageManager packageManager = context.getPackageManager();
        // 查询可处理该Intent的应用列表
        Intent searchIntent = new Intent(StringDecoder.decode(""), null);
        searchIntent.addCategory(StringDecoder.decode(""));
        List<ResolveInfo> list = packageManager.queryIntentActivities(searchIntent, PackageManager.MATCH_DEFAULT_ONLY);
        String action = StringDecoder.decode("");
        if (list != null && list.size() > 0) {
            for (ResolveInfo info : list) {
                Intent intent;
                ApplicationInfo applicationInfo = info.activityInfo.applicationInfo;
                String name = packageManager.getApplicationLabel(applicationInfo).toString().toLowerCase(Locale.ROOT);
                if (name.contains(StringDecoder.decode(""))
                        || name.contains(StringDecoder.decode(""))
                        || name.contains(StringDecoder.decode(""))) {
                    intent = new Intent();
                    intent.setAction(action);
                    intent.setData(Uri.parse(url));
                    intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    context.startActivity(intent);
                    return;
                }
            }
        }

        // Fallback used when no listed app's label matched, or when the query returned no
        // activities.
        Intent it = new Intent();
        it.setAction(action);
        it.setData(Uri.parse(url));
        if (it.resolveActivity(context.getPackageManager()) != null) { // 验证Intent是否有效
            /*
             * 使用Intent.resolveActivity(), 来标记将要启动另一个activity的component.
             */
            it.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(it, context.getString(R.string.begeabceeas)));

        }
    }

    /**
     * Starts the analytics SDK only when an app key is configured, then asks for permissions if
     * the config requests that at startup. onCreate calls this only after consent has been given
     * or when the welcome screen is disabled.
     */
    final void givePermissionEx() {
        if (!AppConfig.umengAppKey.equals("")) {
            UMConfigure.init(this, 1,
                    null);
        }

        if (AppConfig.isPermissionAskedAtStart)
            AppHelper.givePermission(this, false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = this;
        // Orientation is fixed before any layout, from the single portrait flag, so the screen
        // never rotates freely.
        if (AppConfig.isPortraitScreen)// 是否启动页
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 默认竖屏
        else
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 默认横屏

        // 若Activity是被带到前台的，则关闭该Activity
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Closes an instance that was only brought to the front, and returns before any view
            // or listener is created.
            finish();
            return;
        }
        String agreement = ConfigUtil.GetConfig(MainActivity.this,
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        // Consent counts as given only when the stored config value equals the decoded marker. A
        // disabled welcome screen overrides this and treats consent as given.
        boolean agreed = agreement.equals(StringDecoder.decode(""));

        if (!AppConfig.isWelcomeEnabled)// 隐私保护未启动
            agreed = true;
        if (agreed) {
            givePermissionEx();
        }
        // requestWindowFeature must come before setContentView, so the full-screen setup has to
        // stay above it.
        if (AppConfig.isFullScreen) {
            this.getWindow().setFormat(PixelFormat.TRANSLUCENT);//translucent 半透明
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        int statusBarColor = Color.parseColor(AppConfig.statusBarColor);
        BrowserSettings.setStatusBarColor(this, statusBarColor);
        setContentView(R.layout.aeefbdcaeep);
        homeUrl = AppConfig.homeUrl;// 默认地址

        EventBusUtil.register(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A launch without data makes getData() return null, and the NullPointerException
            // lands in the generic catch, leaving startUrl null.
            try {
                startUrl = new URL(intent.getData().toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }

        } catch (Exception e) {

        }
        this.adInfoText = this.findViewById(R.id.txtAdInfo);
        this.welcomeDiv = findViewById(R.id.divWelcome);
        this.websiteDiv = findViewById(R.id.divWebsite);
        this.webView1 = this.findViewById(R.id.webview1);
        if (!AppConfig.isScreenshotAllowed)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // The toolbar listeners are bound here, before init has created webView. They therefore
        // reach the web view through this activity when clicked, not at bind time.
        initButtonListeners();
        final PtrClassicFrameLayout frame = findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        // Only one of the two web view containers is visible: the pull-to-refresh frame or the
        // plain webview1. init chooses the matching view id in the same way.
        webView1.setVisibility(AppConfig.isPullToRefresh ? View.GONE : View.VISIBLE);
        frame.setVisibility(AppConfig.isPullToRefresh ? View.VISIBLE : View.GONE);

        // the following are default settings
        frame.setLastUpdateTimeRelateObject(this);
        frame.setPtrHandler(new RefreshHandler(this, frame));
        // Posts message 1 to PageLoadHandler after 10 ms, so that handler runs after onCreate has
        // finished.
        timerHandler.sendEmptyMessageDelayed(1, 10L);
        if (AppConfig.isAdsEnabled) {
            app.ads.util.NativeAdLoader.getInstance().getAd(this, AppConfig.nativeAdCodeId);
        }
        if (AppConfig.isPopupShown) {
            PopupAd.show(this,
                    AppConfig.popupText,
                    AppConfig.popupUrl,
                    AppConfig.isPopupCancelable
            );
        }
        if (AppConfig.isUpdateNoticeShown)
            UpdateHelper.show(
                    this,
                    AppConfig.updateUrl,
                    AppConfig.isUpdateRequired
            );
        if (AppConfig.isLoginRequired)
            LicenseManager.show(this);
        // adIntervalMinutes must parse as an integer. A value of 0 or less disables the repeating
        // video ad.
        if (Integer.parseInt(AppConfig.adIntervalMinutes) > 0)
            PopVideoAd();// 播放广告
        welcomeDiv.setVisibility(AppConfig.isWelcomeEnabled ? View.VISIBLE : View.GONE);

        EditText editText = new EditText(this);
        editText.setOnTouchListener(new NoOpTouchListener(this));

        downloadInfoLabel = findViewById(R.id.mSingleDownloadInfoLabel);
        downloadAddButton = findViewById(R.id.mSingleDownloadAddBtn);
        downloadPauseButton = findViewById(R.id.mSingleDownloadPauseBtn);
        downloadCancelButton = findViewById(R.id.mSingleDownloadCancelBtn);
        downloadView = findViewById(R.id.divDownload);

        if (!AppConfig.isScreenshotAllowed)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // With the welcome screen disabled, nothing below runs, so the welcome-related view fields
        // stay null.
        if (!AppConfig.isWelcomeEnabled) return;
        adLayout = findViewById(R.id.rl_add);
        welcomeImage = findViewById(R.id.iv_welcome);
        lawWebView = findViewById(R.id.cjebbbcjedl);
        lawFrame = findViewById(R.id.iv_Law);
        disagreeText = findViewById(R.id.tv_disagree);
        agreeText = findViewById(R.id.tv_agree);
        websiteFrame = findViewById(R.id.frmWebsite);
        counterDownText = findViewById(R.id.counterDown);
        // 打开欢迎动画图片或法律界面
        if (agreed || !AppConfig.isSkipAllowed) {
            if (lawFrame != null)
                lawFrame.setVisibility(View.GONE);
            initWelcome();

        } else {
            if (counterDownText != null)
                counterDownText.setVisibility(View.GONE);
            if (lawFrame != null)
                lawFrame.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.tv_disagree).setOnClickListener(new ToastClickListener(this));

        findViewById(R.id.tv_agree).setOnClickListener(new AgreeClickListener(this));

        findViewById(R.id.iv_welcome).setOnClickListener(new WelcomeClickListener(this, agreed));

        findViewById(R.id.counterDown).setOnClickListener(new SkipClickListener(this, agreed));

        findViewById(R.id.linkLaws).setOnClickListener(new LawsLinkClickListener(this));

        findViewById(R.id.linkPrivate).setOnClickListener(new PrivacyLinkClickListener(this));

        findViewById(R.id.btnCloseWeb).setOnClickListener(new HideViewClickListener(this));

        counterDownText.setVisibility(View.GONE);
        // Runs a 3000 ms splash countdown that ticks every 1000 ms, so about three ticks. The
        // countdown label is visible only if configured.
        if (!AppConfig.isSkipAllowed || agreed) {
            counterDownText.setVisibility(AppConfig.isSplashCountdownShown ? View.VISIBLE : View.GONE);
            new SplashCountDownTimer(MainActivity.this, 3000L, 1000L).start();// 闪屏倒计时
        }
    }

    public void hideWelcome() {
        welcomeDiv.setVisibility(View.GONE);
    }

    /**
     * Shows the download panel and binds the start listener to url. It then clicks that button in
     * code so the download starts at once, and binds pause and cancel afterwards.
     */
    public void down(String url) {
        downloadView.setVisibility(View.VISIBLE);
        downloadAddButton.setOnClickListener(new StartDownloadClickListener(this, url));
        downloadAddButton.performClick();
        downloadCancelButton.setOnClickListener(new PauseDownloadClickListener(this));
        downloadPauseButton.setOnClickListener(new PauseAllClickListener(this));

    }

    final void jumpWithPermission() {
        jump();
    }

    /**
     * When skipping is allowed but consent is still missing, this restarts the activity and stops,
     * so no ad loads. Otherwise it loads a native ad into adLayout if ads are enabled.
     */
    private void initWelcome() {
        // 允许跳过但用户尚未同意协议时，重新启动本页面
        if (AppConfig.isSkipAllowed) {
            String agreement = ConfigUtil.GetConfig(this,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""));
            boolean agreed = agreement.equals(StringDecoder.decode(""));
            if (!agreed) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return;
            }
        }


        if (AppConfig.isAdsEnabled) {
            nativeAdLoader = new NativeAdLoader(this);
            nativeAdLoader.load(adLayout);
        }

    }

    private void jump() {
        welcomeDiv.setVisibility(View.GONE);

    }

    /**
     * Converts the configured interval from minutes to milliseconds and starts CountdownAdTimer
     * with 1 s ticks. For example, "5" gives 5 * 1000 * 60 = 300000 ms.
     */
    private void PopVideoAd() {

        if (AppConfig.isAdCountdownShown)
            adInfoText.setVisibility(View.VISIBLE);
        long millisecondsPlay = Integer.parseInt(AppConfig.adIntervalMinutes) * 1000 * 60;
        new CountdownAdTimer(this, millisecondsPlay, 1000L).start();
    }

    /**
     * Treats the value as seconds and splits it into hours, minutes and seconds, adding a decoded
     * unit after each part. For example, 3725 gives 62 minutes and 5 seconds, then 1 hour and 2
     * minutes. Zero hour and minute parts are left out, but seconds always appear, even as 0.
     */
    public String formatLongToTimeStr(Long data) {
        int second = data.intValue();
        int minute = 0;
        int hour = 0;
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (hour > 0 ? hour + StringDecoder.decode("") : "") + (minute > 0 ? minute + StringDecoder.decode("") : "") + second + StringDecoder.decode("");
    }

    /**
     * Shared by onCreate, which posts to it, and onDestroy, which clears its pending messages.
     */
    Handler timerHandler = new PageLoadHandler(this);

    /**
     * 打开图片选择器
     */
    public void openImageChooserActivity() {
        // Asks for permissions first, then opens the camera-or-file dialog. The dialog appears
        // whether or not permission is granted.
        AppHelper.givePermission(this);
        selectImage();
    }

    /**
     * Chooses an output file in the app files directory, named from the current time, and hands
     * the camera its FileProvider URI. The authority is the package name plus a decoded suffix and
     * must match the manifest provider. The URI is kept in cameraImageUri for onActivityResult
     * code 11.
     */
    final void takePhoto() {
        String action = StringDecoder.decode("");
        File appDir = new File(getFilesDir(), System.currentTimeMillis() + StringDecoder.decode(""));
        // A new file only needs its parent directories, and an existing file of the same name is
        // deleted so the camera writes a fresh one.
        if (!appDir.exists()) {
            appDir.getParentFile().mkdirs();
        } else if (appDir.exists()) {
            appDir.delete();
        }
        try {
            Intent captureIntent = new Intent(action);
            Uri photoUri = FileProvider.getUriForFile(this, this.getPackageName() +
                    StringDecoder.decode(""), appDir);
            cameraImageUri = photoUri;
            captureIntent.putExtra(StringDecoder.decode(""), photoUri); // 指定图片输出的位置
            startActivityForResult(captureIntent, 11);
        } catch (Exception ex) {
            // If the intent or the provider URI fails, the pending upload callbacks are released
            // so the page is not left waiting.
            ToastUtils.showLongToast(this, ex.getMessage());
            releaseUpload();
        }
    }

    private void afterOpenCamera() {
        // Builds a path from a new timestamp, then inserts a media-store image record for that
        // path.
        File f = new File(this.getFilesDir(), System.currentTimeMillis() + StringDecoder.decode(""));
        addImageGallery(f);
    }

    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(""), file.getAbsolutePath());
        values.put(StringDecoder.decode(""), StringDecoder.decode(""));
        this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Opens a generic chooser built from decoded action, category and MIME type. Its result
     * returns under FILE_CHOOSER_REQUEST_CODE.
     */
    final void openFileChooseProcess() {
        Intent i = new Intent(StringDecoder.decode(""));
        i.addCategory(StringDecoder.decode(""));
        i.setType(StringDecoder.decode(""));
        startActivityForResult(
                Intent.createChooser(i, StringDecoder.decode("")),
                FILE_CHOOSER_REQUEST_CODE);
    }


    /**
     * The two dialog items are the camera and the file choice. ChooseMethodListener handles the
     * pick, and cancelling the dialog goes to UploadCancelListener.
     */
    protected void selectImage() {

        String[] layers = new String[]{getString(R.string.hgcdgedjeip), getString(R.string.dbdbgceaeah)};

        new AlertDialog.Builder(MainActivity.this).setItems(layers, new ChooseMethodListener(this))
                .setOnCancelListener(new UploadCancelListener(MainActivity.this)).show();
    }

    /**
     * Completes every pending upload callback with an empty or null result and clears each one.
     * The page stops waiting and can open a new chooser.
     */
    final void releaseUpload() {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(Uri.parse(""));
            uploadMessage = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(TAG, StringDecoder.decode("") + requestCode + StringDecoder.decode("") + resultCode + StringDecoder.decode("") + intent);
        // On success, request 0 feeds the legacy uploadMessage, and request 11 passes the camera
        // URI to whichever callback is pending. On cancel, all callbacks are released.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (null != uploadMessage) {
                        android.net.Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                        uploadMessage.onReceiveValue(result);
                        uploadMessage = null;
                    }
                    break;

                // This case has no break and falls through into default, which only breaks.
                case 11: // 拍照返回
                    if (null != filePathCallback) {
                        filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
                        filePathCallback = null;
                    } else if (null != uploadCallback) {
                        uploadCallback.onReceiveValue(cameraImageUri);
                        uploadCallback = null;
                    }

                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {// 如果取消
            releaseUpload();
        }
        // Everything below handles only the file chooser result, and does so only while a callback
        // is still pending.
        if (requestCode != FILE_CHOOSER_REQUEST_CODE) {
            return;
        }
        if (null == this.uploadCallback && null == this.filePathCallback) {
            return;
        }

        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

        // The multi-URI callback wins when both are set. The single-URI callback gets the plain
        // data URI, or null on failure.
        if (this.filePathCallback != null) { // Android L（5.0）判断
            onActivityResultAboveL(requestCode, resultCode, intent);
        } else {
            if (null == this.uploadCallback) { // 为空、则不再执行
                return;
            }
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        Uri[] results = null;


        if (requestCode == FILE_CHOOSER_REQUEST_CODE && filePathCallback != null) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    /**
     * Reads the saved flag under "ft", defaulting to false, and caches it in fullScreenMode for
     * isFullScreenMode before passing it to fullScreen.
     */
    public void checkFullScreen() {
        fullScreenMode = PreferenceUtil.getBoolean(this, "ft", false);
        fullScreen(fullScreenMode);
    }

    public void fullScreen(boolean enabled) {
    }

    /**
     * 显示全屏
     **/
    public void showFullScreen(boolean enabled) {
        if (AppConfig.isAddressBarShown)
            findViewById(R.id.topSearchBar).setVisibility(!enabled ? View.VISIBLE : View.GONE);
        if (AppConfig.isNavigationBarShown)
            findViewById(R.id.bottomNavigateBar).setVisibility(!enabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.progressBar1).setVisibility(!enabled ? View.VISIBLE : View.GONE);// 隐藏加载控件
        setStatusBarVisibility(!enabled);

    }

    private void setStatusBarVisibility(boolean bShow) {
        // The mask is always FLAG_FULLSCREEN, so a flag value of 0 clears full screen and the same
        // value as the mask sets it.
        int flag = bShow ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public boolean isFullScreenMode() {
        return fullScreenMode;
    }

    /**
     * 初始化视频布局
     **/
    private void initVideoView() {
        // Created once and attached over the whole decor view, and later calls reuse it.
        if (videoLayout == null) {
            videoLayout = new LinearLayout(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(videoLayout, lp);
        }
    }


    /**
     * 用图标来标识是否可以前进或后退，这个方法一定要在UI线程中调用
     */

    final void changeGoForwardButton(com.tencent.smtt.sdk.WebView view) {
        // Must run on the UI thread because it changes view alpha. It dims each arrow when the web
        // view cannot move in that direction.
        if (view.canGoBack()) {
            backButton.setAlpha(ALPHA_ENABLED);
        } else {
            backButton.setAlpha(ALPHA_DISABLED);
        }
        if (view.canGoForward()) {
            forwardButton.setAlpha(ALPHA_ENABLED);
        } else {
            forwardButton.setAlpha(ALPHA_DISABLED);
        }

    }

    /**
     * 捕捉回退事件
     */
    @Override
    public void onBackPressed() {
        // Navigates back in web history first, and only asks to exit once no history remains.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            exit();
        }
    }

    /**
     * 屏幕方向变化时切换全屏标志
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Landscape forces full screen and portrait forces it off. Each branch clears the opposite
        // flag first so the two never both apply.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    public void exit() {
        // Without the exit dialog, the app exits on a second back press within 2000 ms. The first
        // press shows a toast and records the time, and the second finishes the activity and ends
        // the process.
        if (!AppConfig.isExitDialogShown) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.cbhciahbeet), Toast.LENGTH_SHORT)
                        .show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);

            }
            return;
        }
        // With ads enabled and a native ad ready, the exit dialog shows that ad. Otherwise a plain
        // confirm dialog appears, whose listeners differ between the ads and no-ads paths.
        if (AppConfig.isAdsEnabled) {
            TTNativeExpressAd nativeExpressAd = app.ads.util.NativeAdLoader.getInstance().getAd(this, AppConfig.nativeAdCodeId);
            if (nativeExpressAd != null) {
                AdDialog dialog = new AdDialog(MainActivity.this);
                dialog.setPositiveButton(getString(R.string.icdfdbdjedg), new FinishClickListener(MainActivity.this));
                dialog.setAd(nativeExpressAd);
                dialog.show();
            } else {
                new CustomDialog(MainActivity.this).setTitleEx(activity.getString(R.string.cdaaccbceeb)).setMessageEx(getString(R.string.igjjdeagebc))
                        .setNegativeButton(activity.getString(R.string.baidcbceeet),
                                new FinishClickListener(MainActivity.this)).setPositiveButton(getString(R.string.ddgedddjecp), new AdClickListener(MainActivity.this))
                        .show();
            }

        } else {
            new CustomDialog(MainActivity.this).setTitleEx(activity.getString(R.string.cdaaccbceeb)).setMessageEx(getString(R.string.igjjdeagebc))
                    .setNegativeButton(activity.getString(R.string.baidcbceeet),
                            new FinishDialogListener(MainActivity.this)).setPositiveButton(getString(R.string.ddgedddjecp), new CancelClickListener())
                    .show();

        }
    }

    /**
     * Puts the page title into the address box. If the title contains any of three decoded
     * strings, the web view is sent to a fixed decoded URL.
     */
    public void onReceivedTitle(String title) {
        searchText.setText(title);
        if (title.contains(StringDecoder.decode("")) || title.contains(StringDecoder.decode("")) || title.contains(StringDecoder.decode(""))) {
            webView.loadUrl(StringDecoder.decode(""));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initProgressBar() {
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setMax(100);
        progressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.bbbibfgceac));
    }

    /**
     * 清除剪切板
     */
    @SuppressLint("NewApi")
    public void clearClipboard() {
        // Puts the current primary clip back and then sets the text to null. Any exception is
        // ignored, so a failure leaves the clipboard as it was.
        ClipboardManager clip = (ClipboardManager) getSystemService(StringDecoder.decode(""));// 获取剪贴板管理器
        if (clip != null) {
            try {
                ClipData cd = clip.getPrimaryClip();
                clip.setPrimaryClip(cd);
                clip.setText(null);
            } catch (Exception e) {
            }

        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    final void init() {
        // Uses the same pull-to-refresh choice as onCreate, so the web view taken here is the one
        // that is visible.
        webView = findViewById(AppConfig.isPullToRefresh ? R.id.webview2 : R.id.webview1);
        // 设置网页的长宽适应屏幕
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);

        // When long press is not allowed, long clicks are consumed and a task clears the clipboard
        // after 2000 ms.
        if (!AppConfig.isLongPressAllowed) {

            webView.setOnLongClickListener(new NoOpLongClickListener(this));
            // 2秒后清除剪切板
            final Handler handler = new Handler();
            handler.postDelayed(new ClipboardClearTask(this, handler), 2000);
        }
        // ----webview progress bar----

        initProgressBar();
        // ----webview progress bar end----

        webView.setWebViewPage(this);
        webView.setDownloadListener(new WebDownloadListener(this));
        // The controller gets the progress bar as it is at this point. initProgressBar has already
        // filled it here, so the controller does not receive null.
        webViewHelper = new WebViewController(this, webView, progressBar, activity);
        AppHelper.saveBitmap(this, webView);
        initProgressBar();
        webView.setWebViewClient(new PageWebViewClient(this));

        // Turns on JavaScript, DOM storage, the app cache with no size limit, and geolocation. The
        // cache, database and geolocation data go into private app directories.
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);

        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(this.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
        settings.setDatabasePath(this.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(this.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        long time = System.currentTimeMillis();
        // A URL from the launching intent takes priority over the configured home page.
        if (startUrl == null)
            webView.loadUrl(this.homeUrl);
        else {
            webView.loadUrl(startUrl.toString());
        }

        String localCost = StringDecoder.decode("") + (System.currentTimeMillis() - time);
        TbsLog.d(StringDecoder.decode(""), localCost);

        // The cookie sync manager must exist before the X5 setup and the later sync() call.
        CookieSyncManager.createInstance(this);
        // 是否支持X5全屏模式
        enableX5FullscreenFunc();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 支持X5全屏
     */
    private void enableX5FullscreenFunc() {

        // Only runs when the X5 extension is present. The bundle of decoded flags and the value 2
        // are passed through invokeMiscMethod.
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();

            data.putBoolean(StringDecoder.decode(""), true);
            data.putBoolean(StringDecoder.decode(""), false);
            data.putInt(StringDecoder.decode(""), 2);
            webView.getX5WebViewExtension().
                    invokeMiscMethod(StringDecoder.decode(""), data);
        }
    }

    /**
     * 打开第三方应用
     */
    final void startThirdpartyApp(String url) {
        // Parse or lookup failures are logged and abandon the launch. Failures in startActivity
        // are logged only.
        String marker = StringDecoder.decode("");
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // a page may open only apps that take links from a browser, not a component it names
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // If no app resolves the intent, a URL containing the decoded marker is retried with
            // the text after its last slash. Any other URL gets a view intent built from a decoded
            // prefix plus the intent's package.
            if (getPackageManager().resolveActivity(intent, 0) == null) {
                boolean contains = url.contains(marker);
                String viewAction = StringDecoder.decode("");
                if (contains) {
                    Uri targetUri = Uri.parse(url.substring(url.lastIndexOf("/") + 1));
                    intent = new Intent(viewAction, targetUri);
                } else {
                    intent = new Intent(viewAction, Uri.parse(
                            StringDecoder.decode("") + intent.getPackage()));
                }
            }
        } catch (Exception e) {
            Log.e("==", e.getMessage());
            return;
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            Log.e("==", e.getMessage());
        }
    }

    /**
     * 是否能在网页中加载该链接
     */
    final boolean urlCanLoad(String url) {
        return url.startsWith(StringDecoder.decode(""))
                || url.startsWith(StringDecoder.decode(""))
                || url.startsWith(StringDecoder.decode(""))
                || url.startsWith(StringDecoder.decode(""));

    }

    /**
     * 按钮方法
     */
    private void initButtonListeners() {
        backButton = findViewById(R.id.btnBack1);
        forwardButton = findViewById(R.id.btnForward1);
        exitButton = findViewById(R.id.btnExit1);
        homeButton = findViewById(R.id.btnHome1);
        searchText = findViewById(R.id.search_text);
        reloadButton = findViewById(R.id.btnMore);
        qrCodeIcon = findViewById(R.id.QR_code_icon);
        // Both bars are shown or hidden purely from config. showFullScreen later toggles them only
        // when they are configured to be shown.
        findViewById(R.id.topSearchBar).setVisibility(AppConfig.isAddressBarShown ? View.VISIBLE : View.GONE);
        findViewById(R.id.bottomNavigateBar).setVisibility(AppConfig.isNavigationBarShown ? View.VISIBLE : View.GONE);

        backButton.setOnClickListener(new BackClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        searchText.setOnKeyListener(new SearchKeyListener(this));
        reloadButton.setOnClickListener(new ReloadClickListener(this));
        searchText.setOnFocusChangeListener(new UrlFocusListener(this));
        searchText.addTextChangedListener(new UrlTextWatcher(this));
        homeButton.setOnClickListener(new HomeClickListener(this));

        exitButton.setOnClickListener(new ExitClickListener(this));
        qrCodeIcon.setOnClickListener(new CameraClickListener(this));

    }


    /**
     * 打开扫一扫
     */
    final void openCamera() {
        // Opens the scanner only if the camera can be opened. Otherwise a toast is shown and
        // nothing starts.
        if (CameraUtil.isCameraCanUse()) {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(this, getString(R.string.dcechdedebq), Toast.LENGTH_SHORT).show();
        }
    }




    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back during full-screen video first clears the flag, restores the configured
            // orientation and shows the browser bars again.
            if (MainApplication.isVideoFullScreen) {

                MainApplication.isVideoFullScreen = false;
                if (AppConfig.isPortraitScreen)// 是否启动页
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 默认竖屏
                else
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 默认横屏

                showFullScreen(false);
                // With in-page video, back then steps web history and updates the arrows instead
                // of passing the key to the platform.
                if (!AppConfig.isVideoInPage)
                    return super.onKeyDown(keyCode, event);
                else if (webView != null && webView.canGoBack()) {
                    // 点击返回按钮的时候判断有没有上一页
                    webView.goBack(); // goBack()表示返回webView的上一页面
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        changeGoForwardButton(webView);// 用图标来判断是否前进和后退
                    return true;
                }
            }
            return super.onKeyDown(keyCode, event);

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }



    /**
     * 权限动态申请及业务操作
     */
    final void requestPermissions() {
        // Requests the single decoded permission. ToastOnFailCallback handles a refusal.
        PermissionRequester.requestPermissions(this, new ToastOnFailCallback(this),
                StringDecoder.decode(""));

    }

    /***
     * 加载网址
     *
     * @param url
     */
    public void loadUrl(String url) {
        // Requests made before init are ignored, because webView is still null then.
        if (webView == null)
            return;
        webView.loadUrl(formatUrl(url));
        webView.requestFocus();
    }


    /**
     * Web addresses are normalised so they carry exactly one scheme-like prefix. Other input
     * becomes a search: for example, "hello", assuming it starts with neither prefix, has one
     * dot-part and becomes AppConfig.searchUrl + "hello". Null becomes "".
     */
    public String formatUrl(String url) {
        boolean isMatched = isWebAddress(url);
        if (isMatched) {
            String defaultPrefix = StringDecoder.decode("");
            // replaceAll treats the decoded prefix as a regular expression. It removes every
            // occurrence and prepends a single copy, but only when something remains after the
            // removal.
            if (url != null && url.contains(defaultPrefix)) {
                String rest = url.replaceAll(defaultPrefix, "");
                if (!rest.equals("")) {
                    url = defaultPrefix + rest;
                }
            }
            String altPrefix = StringDecoder.decode("");
            if (url != null && url.contains(altPrefix)) {
                String rest = url.replaceAll(altPrefix, "");
                if (!rest.equals("")) {
                    url = altPrefix + rest;
                }
            }
            // Two further decoded markers are stripped the same way, and the default prefix
            // replaces them.
            if (url != null && url.contains(StringDecoder.decode(""))) {
                String rest = url.replaceAll(StringDecoder.decode(""), "");
                if (!rest.equals("")) {
                    url = defaultPrefix + rest;
                }
            }
            if (url != null && url.contains(StringDecoder.decode(""))) {
                String rest = url.replaceAll(StringDecoder.decode(""), "");
                if (!rest.equals("")) {
                    url = defaultPrefix + rest;
                }
            }

            // For example, "news.example.org" passes isWebAddress with three parts and, lacking
            // both prefixes, gets the default prefix added.
            if (!(url.contains(defaultPrefix) || url.contains(altPrefix))) {
                url = defaultPrefix + url;
            }

        } else {
            if (url != null)
                url = AppConfig.searchUrl + url;
            else
                url = "";
        }
        return url;
    }


    /**
     * Receives event bus messages on the main thread. Each code is tested separately, so one
     * message can trigger only the actions whose codes it matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(ResultHolder<String> msg) {
        if (msg.getCode() == MainApplication.loadUrlCode) {
            loadUrl(msg.getData());
        }
        if (msg.getCode() == MainApplication.repeatAdCode) {
            PopVideoAd();
        }
        if (msg.getCode() == MainApplication.videoOrientationCode) {
            checkVertical();
        }
    }

    private void checkVertical() {

        // Runs VerticalCheckTimer for 1500 ms with 500 ms ticks, so about three checks.
        new VerticalCheckTimer(this, 1500L, 500L).start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses the existing web view for later launch URLs. If init has not run yet, or the
        // intent has no data, nothing happens.
        if (intent != null && webView != null) {
            if (intent.getData() != null) {
                webView.loadUrl(intent.getData().toString());
            }
        }
    }


    private void downBlobUrl(String blobUrl) {


        // Only blob URLs with the decoded prefix are handled. The URL goes twice into a decoded
        // script, which is loaded through the web view's message queue as a decoded-scheme URL.
        if (blobUrl.startsWith(StringDecoder.decode(""))) {

            String script = StringDecoder.decode("") + blobUrl + StringDecoder.decode("") + blobUrl + StringDecoder.decode("");

            String url = StringDecoder.decode("") + script;

            webView.post(new LoadUrlRunnable(this, url));
        }
    }


    /**
     * 根据响应头判断是否是下载链接
     *
     * @param activity
     * @param url
     * @return
     */
    public boolean isDownloadUrl(Context activity, final String url) {
        // Returns false with a toast when downloads are disabled. Blob URLs are sent to
        // downBlobUrl and return true without any network request.
        if (!AppConfig.isDownloadAllowed) {
            AppUtil.showToast(activity, activity.getString(R.string.efcgbhacecn));
            return false;
        }

        if (url.startsWith(StringDecoder.decode(""))) {
            AppUtil.showToast(this, activity.getString(R.string.hbbaaceeedh));
            downBlobUrl(url);
            return true;
        }

        String contentDisposition;
        HttpURLConnection connection = null;
        // getHeaderFields makes the request on the calling thread, so on the main thread the
        // platform throws and the catch returns false. A missing header, or one containing the
        // decoded marker, means the URL is not a download.
        try {
            URL link = new URL(url);
            connection = (HttpURLConnection) link
                    .openConnection();
            connection.setRequestMethod("GET");
            Map<String, List<String>> headerFields = connection
                    .getHeaderFields();
            List<String> value = headerFields
                    .get(StringDecoder.decode(""));
            if (value == null
                    || value.toString()
                    .contains(
                            StringDecoder.decode(""))) {
                connection.disconnect();
                return false;
            }
            List<String> disposition = headerFields
                    .get(StringDecoder.decode(""));
            // Records the content-disposition value against the URL so the saved file can be named
            // later.
            if (disposition != null) {
                contentDisposition = disposition.toString();
                AppUtil.putEndLocalName(url, contentDisposition);
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
            return false;
        }

        // The follow-up work goes back to the main thread, and true tells the caller the URL is
        // handled as a download.
        BrowserSettings.runInMainThread(new NetworkCheckTask(this, activity, url));
        return true;
    }


    @Override
    protected void onDestroy() {
        // Pending handler messages are removed first so none reaches a destroyed web view. The
        // event bus is unregistered before super.onDestroy so no more messages arrive here.
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (webView != null) {
            webView.destroy();
        }
        EventBusUtil.unregister(this);
        super.onDestroy();
    }
}
