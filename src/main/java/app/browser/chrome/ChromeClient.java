/*
 * Connects the web view's browser-side callbacks to the app's UI. Script alerts, confirms and
 * permission prompts become CustomDialog instances whose buttons complete the page's pending
 * request, and file chooser requests are parked on MainActivity. Video fullscreen swaps the web
 * view for the player view, which is attached to the window's decor view. State is shared through
 * the WebViewController passed in: onShowCustomView stores the player view and its callback there,
 * and onHideCustomView reads them back to undo the swap. Load progress hides the progress bar and
 * reveals the web view, and each received title is passed to the controller's history and title
 * callback.
 */
package app.browser.chrome;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import decoder.StringDecoder;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.browser.R;
import app.browser.MainActivity;
import app.browser.CustomDialog;
import app.browser.MainApplication;
import app.browser.AppConfig;
import app.web.files.ApkInstaller;
import app.ads.util.EventBusUtil;
import app.ads.util.ResultHolder;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

class ChromeClient extends WebChromeClient {
    /**
     * Set only while a fullscreen session with the rotate button is showing; onHideCustomView
     * removes it from the decor view and nulls it, so a later session creates a fresh one.
     */
    Button exitButton;

    /**
     * Holds the state shared by every callback here: context, webView, progressBar, customView,
     * customViewCallback, placeholderView and the title callback.
     */
    final WebViewController controller;

    ChromeClient(WebViewController controller) {
        this.controller = controller;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onPermissionRequest(final PermissionRequest request) {
        // On versions below Lollipop no dialog is shown, and the request is neither granted nor
        // denied here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The page gets what it asks for only when the user agrees
            new CustomDialog(controller.context).setTitleEx(controller.context.getString(R.string.dialog_title))
                .setMessageEx(controller.context.getString(R.string.permission_request, request.getOrigin(),
                        TextUtils.join(", ", request.getResources())))
                .setPositiveButton(controller.context.getString(R.string.ok), (dialog, which) -> request.grant(request.getResources()))
                .setNegativeButton(controller.context.getString(R.string.cancel), (dialog, which) -> request.deny())
                .show();
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // Returning true tells the web view that this client handles the alert, so the page waits
        // until a listener or the catch below completes the result.
        try {
            new CustomDialog(controller.context).setTitleEx(controller.context.getString(R.string.dialog_title))
                .setMessageEx(message)
                .setPositiveButton(controller.context.getString(R.string.ok), new JsConfirmListener(this, result))
                .setNegativeButton(controller.context.getString(R.string.cancel), new JsCancelListener(this, result))
                .show();
        } catch(Exception e) {
            // no dialog: the page's script must not stay blocked
            result.cancel();
        }
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
        // The message is built from the host of the web view's current URL; a URL that new URL
        // cannot parse throws, and the empty catch then drops the dialog without completing the
        // callback.
        try {
            new CustomDialog(controller.context).setTitleEx(controller.context.getString(R.string.dialog_title))
                .setMessageEx(StringDecoder.decode("") +
                        new URL(controller.webView.getUrl()).getHost() +
                        StringDecoder.decode(""))
                .setPositiveButton(StringDecoder.decode(""),
                        new GeoPermissionListener(this, callback, origin))
                .setNegativeButton(StringDecoder.decode(""),
                        new ChromeDialogListener(this))
                .show();
        } catch(Exception e) {
        }
        // Runs whether or not the dialog was built, so the base class sees the prompt as well.
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // There is no try/catch here, unlike onJsAlert: if the dialog fails to show, the exception
        // propagates and the result is left for the caller.
        new CustomDialog(controller.context).setTitleEx(controller.context.getString(R.string.confirm_title))
            .setMessageEx(message)
            .setTitleIcon(R.drawable.dialog_title_icon)
            .setPositiveButton(controller.context.getString(R.string.ok), new JsPromptConfirmListener(this, result))
            .setNegativeButton(controller.context.getString(R.string.cancel), new JsPromptCancelListener(this, result))
            .show();
        return true;
    }

    // 全屏
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // The orientation event is posted before any view changes, and super runs only after the
        // app's own fullscreen handling.
        EventBusUtil.sendEvent(new ResultHolder<>(MainApplication.videoOrientationCode));
        showVideoFullScreen(view, customViewCallback);
        super.onShowCustomView(view, customViewCallback);
    }

    private void showVideoFullScreen(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // The orientation chosen here comes from MainApplication.isFullScreenPortrait, while
        // onHideCustomView restores it from AppConfig.isPortraitScreen.
        MainApplication.isVideoFullScreen = true;
        ((Activity)controller.context).setRequestedOrientation(MainApplication.isFullScreenPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (controller.context instanceof MainActivity)
            ((MainActivity)controller.context).showFullScreen(true);

        // In-page mode declines the custom view at once, so the video keeps playing inside the
        // page and only orientation and fullscreen change.
        if (AppConfig.isVideoInPage) {
            customViewCallback.onCustomViewHidden();
        } else {
            controller.webView.setVisibility(View.GONE);
            // A second custom view while one is already attached is declined and the method
            // returns early, so no exit button is added. The web view has already been set to GONE
            // by then.
            if (controller.customView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }

            // A view can have only one parent, so it is detached first; otherwise addView on the
            // decor view would throw.
            if (view.getParent() != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            controller.customView = view;
			ViewGroup decorView = (ViewGroup) ((Activity)controller.context).getWindow().getDecorView();
            decorView.addView(controller.customView, layoutParams);
            // Stored only after the view is attached; onHideCustomView calls it after removing the
            // view.
            controller.customViewCallback = customViewCallback;
        }
		
		if (AppConfig.isRotateButtonShown) {
			exitButton = new Button(controller.context);
            // The button is 105 by 35 dp with a 35 dp top margin and is aligned to the parent's
            // right edge, converted to pixels for the current screen density.
            ViewGroup.MarginLayoutParams marginLp = new ViewGroup.MarginLayoutParams(ApkInstaller.dp2px(controller.context, 105), ApkInstaller.dp2px(controller.context, 35));
            marginLp.setMargins(0, ApkInstaller.dp2px(controller.context, 35), 0, 0);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(marginLp);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            exitButton.setText(StringDecoder.decode(""));
            exitButton.setLayoutParams(lp);
            ViewGroup decorView = (ViewGroup) ((Activity)controller.context).getWindow().getDecorView();
            decorView.addView(exitButton);
            exitButton.setOnClickListener(new FullscreenExitListener(this));
			// The label depends on the orientation in effect now, which can differ from the one
			// just requested, because the requested rotation may not have taken effect yet.
			exitButton.setText(((Activity)controller.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
				StringDecoder.decode("") :
				StringDecoder.decode(""));
			exitButton.setVisibility(View.VISIBLE);
			exitButton.bringToFront();
			
			// Counts down 60 seconds in 1-second ticks, giving 60 ticks in total.
			HintCountDownTimer timer = new HintCountDownTimer(this, 60 * 1000, 1000);
            timer.start();
		}
    }

    @Override
    public void onHideCustomView() {
		if (!AppConfig.isVideoInPage) {
            // Guards repeated hide calls: once customView has been cleared, the restore steps
            // below are skipped.
            if (controller.customView == null)
				return;
				
            ((Activity)controller.context).setRequestedOrientation(AppConfig.isPortraitScreen ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			controller.customView.setVisibility(View.GONE);
			ViewGroup decorView = (ViewGroup) ((Activity)controller.context).getWindow().getDecorView();
            decorView.removeView(controller.customView);
            // The field is cleared before the callback runs, so a nested hide triggered by the
            // callback returns at the null check above.
            controller.customView = null;
            controller.customViewCallback.onCustomViewHidden();
            controller.webView.setVisibility(View.VISIBLE);
            if (controller.context instanceof MainActivity)
                ((MainActivity)controller.context).showFullScreen(false);
        }

        // Runs in both in-page and swapped modes, because the button may have been added in
        // either.
        if (exitButton != null) {
            ViewGroup decorView = (ViewGroup) ((Activity)controller.context).getWindow().getDecorView();
            decorView.removeView(exitButton);
            exitButton = null;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // When the controller's own progress is already 95 or more and the page reports at least
        // 40, the bar animates from that value up to 100. For example, 96 with 45 calls anim(96,
        // 100, 100).
        if (controller.progress >= 95 && newProgress >= 40) {
            controller.anim(controller.progress, 100, 100);
        }
        // The thresholds differ: at 50 the bar is already gone but the web view stays hidden until
        // 60.
        if (newProgress >= 40 && controller.progressBar.getVisibility() == View.VISIBLE)
            controller.progressBar.setVisibility(View.GONE);
        if (newProgress >= 60 && controller.webView.getVisibility() != View.VISIBLE)
            controller.webView.setVisibility(View.VISIBLE);

        super.onProgressChanged(view, newProgress);
    }

    /**
     * Each chooser variant casts the context to MainActivity, which throws ClassCastException if
     * the controller was built with another context. The callback is stored before the chooser
     * opens, so the result has somewhere to go.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        ((MainActivity)controller.context).uploadCallback = uploadFile;
        ((MainActivity)controller.context).openImageChooserActivity();
    }


    public void openFileChooser(ValueCallback uploadFile, String acceptType) {
        ((MainActivity)controller.context).uploadCallback = uploadFile;
        ((MainActivity)controller.context).openImageChooserActivity();

    }


    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        ((MainActivity)controller.context).uploadCallback = uploadFile;
        ((MainActivity)controller.context).openImageChooserActivity();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        ((MainActivity)controller.context).filePathCallback = filePathCallback;
        ((MainActivity)controller.context).openImageChooserActivity();
        // Returning true means the web view waits for filePathCallback to be invoked by
        // MainActivity.
        return true;
    }

    @Override
    public View getVideoLoadingProgressView() {

        // Inflated once and cached on the controller, so later videos reuse the same view.
        if (controller.placeholderView == null) {
            LayoutInflater inflater = LayoutInflater.from(controller.context);
            controller.placeholderView = inflater.inflate(R.layout.video_loading_progress, null);
        }
        return controller.placeholderView;
    }

    List<Pair<Integer, Integer>> pairs = new ArrayList<Pair<Integer, Integer>>();

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // History is recorded before the title is stored, and the title callback receives that
        // same title through currentUrl.
        controller.addHistory(view, title);
        controller.currentUrl = title;
        if (controller.titleCallback != null)
            controller.titleCallback.onReceivedTitle(controller.currentUrl);
    }

    /**
     * The base behaviour decides whether a new window opens.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }
}
