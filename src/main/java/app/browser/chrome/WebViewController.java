package app.browser.chrome;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;

import decoder.StringDecoder;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.browser.R;
import app.web.browser.WebViewPage;
import app.web.browser.model.ForbidRule;
import app.web.files.FileUtils;
import app.web.files.ApkInstaller;
import app.web.browser.common.AppState;
import app.ads.util.ToastUtils;
import app.ads.util.X5WebView;
import app.ads.util.BrowserSettings;
import app.ads.util.PreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WebViewController {

    Context context;
    public WebChromeClient webChromeClient;
    public WebViewClient webViewClient;
    public SwipeWebView webView;
    View placeholderView;
    ProgressBar progressBar;

    public WebViewPage titleCallback;
    private List<ForbidRule> forbidRules;
    private List<String> forbidList;
    View customView;

    private WebSettings webSettings;
    public int progress = 0;
    private ValueCallback<Uri> uploadFile;
    private android.webkit.ValueCallback<Uri[]> fileChooserCallback;
    String currentUrl;
    private ArrayList<String> history = new ArrayList<>();

    Callback dataHolder;
    View webViewParent;

    IX5WebChromeClient.CustomViewCallback customViewCallback;

    private boolean noPictureMode = false;

    private int progressBarHeight;

    public WebViewController(WebViewPage titleCallback, SwipeWebView webView, ProgressBar progressBar, Context context) {
        this.webViewClient = new WebViewPageClient(this);
        this.webChromeClient = new ChromeClient(this);
        this.titleCallback = titleCallback;
        this.webView = webView;
        this.progressBar = progressBar;
        this.context = context;
        init();
    }

    private static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(36);
            builder.append(StringDecoder.decode("").charAt(number));
        }
        return StringDecoder.decode("") + builder.toString();
    }

    
    public static void base64ToFile(Context context, String base64, String name) {
        String writePermission = StringDecoder.decode("");
        boolean useGeneratedName = false;
        try {
            String fileName;
            String invalidNameMessage;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                int permission = ActivityCompat.checkSelfPermission(context, writePermission);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{StringDecoder.decode(""),
                                    writePermission}, 1);
                    // the answer comes later: the user saves again once it is granted
                    return;
                }
            }

            useGeneratedName = name.equals("");
            invalidNameMessage = StringDecoder.decode("");
            if (useGeneratedName) {
                // derive the extension from the data URI's mime type
                String mimeType = base64.substring(0, base64.indexOf(";")).substring(base64.indexOf(":") + 1);
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                String extension = mimeTypeMap.getExtensionFromMimeType(mimeType);
                if (extension == null) {
                    ToastUtils.showToast(context, invalidNameMessage);
                    return;
                }
                String randomName = getRandomString(4);
                fileName = randomName + "." + extension;
            } else {
                fileName = name;
            }

            if (!fileName.contains(".") || !isPlainFileName(fileName)) {
                ToastUtils.showToast(context, invalidNameMessage);
                return;
            }

            if (base64.contains(",")) {
                base64 = base64.substring(base64.indexOf(",") + 1);
            }

            File dir = new File(StringDecoder.decode(""));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String filePath = StringDecoder.decode("") + fileName;
            FileUtils.DecodeFile(base64, filePath);
            ToastUtils.showToast(context, String.format(context.getString(R.string.file_saved_path), filePath));
        } catch (Exception e) {
            ToastUtils.showToast(context, StringDecoder.decode(""));
        }
    }

    private static boolean isPlainFileName(String fileName) {
        if (fileName.equals(".") || fileName.equals("..") || fileName.indexOf('\\') >= 0) {
            return false;
        }
        return new File(fileName).getName().equals(fileName);
    }

    public void setTextSize(int size) {
        webSettings.setTextZoom(size);
        
    }

    private void init() {

        initWebSettings(webView);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
        progressBar.setPadding(-5, 0, -5, 0);
        progressBar.setSecondaryProgress(0);
        webView.setWebViewClient(this.webViewClient);
        webView.setWebChromeClient(this.webChromeClient);
        progressBarHeight = context.getResources().getDimensionPixelSize(R.dimen.progress_bar_height);
        
    }

    private void initWebSettings(X5WebView webView) {
        webSettings = webView.getSettings();
        webView.addJavascriptInterface(new JsBridge(this), StringDecoder.decode(""));
        loadImage();
        BrowserSettings.textSize = PreferenceUtil.getInt(BrowserSettings.getContext(), ApkInstaller.textSizeKey, BrowserSettings.textSize);
        
        // fall back to the default when the stored size is too small
        if(BrowserSettings.textSize < 50) {
            BrowserSettings.textSize = BrowserSettings.defaultTextSize;
            PreferenceUtil.putInt(BrowserSettings.getContext(), ApkInstaller.textSizeKey, BrowserSettings.textSize);
        }
        setTextSize(BrowserSettings.textSize);
        webView.setSetting();
    }

    public void initNopicture() {
        noPictureMode = PreferenceUtil.getBoolean(BrowserSettings.getContext(), ApkInstaller.noPictureKey, false);
    }

    private void loadImage() {
        if (ApkInstaller.imageMode == 0 || (ApkInstaller.imageMode == 1&&AppState.imagesAllowed)) {
            webSettings.setBlockNetworkImage(false);
        } else {
            webSettings.setBlockNetworkImage(true);
        }
        

    }

    public void setForbidList(List<String> list) {
        this.forbidList = list;
    }

    public void setForbidRules(List<ForbidRule> list) {
        this.forbidRules = list;
    }

    public boolean inCustomView() {
        return (this.customView != null);
    }

    public void hideCustomView() {
        webChromeClient.onHideCustomView();
    }

    final void addHistory(WebView webView, String title) {

    }

    public void refreshProgress() {
        progress = 0;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        anim(0, 95, 400);
    }

    ValueAnimator animator;

    final void anim(int from, int to, int duration) {

        if (animator != null && animator.isRunning()) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);

        animator.addUpdateListener(new ProgressAnimListener(this));
        animator.addListener(new AnimListener(this));
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();

    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
            history.add(url);

        }
    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    public ValueCallback<Uri> getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
    }
}
