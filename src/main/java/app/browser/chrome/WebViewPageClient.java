package app.browser.chrome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import decoder.StringDecoder;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class WebViewPageClient extends WebViewClient {

    final WebViewController controller;

    WebViewPageClient(WebViewController webViewController) {
        this.controller = webViewController;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        try {
            if (!(str.startsWith(StringDecoder.decode("")) || str.startsWith(StringDecoder.decode("")) || str.startsWith("ftp"))) {
                Uri parse = Uri.parse(str);
                if (!TextUtils.isEmpty(parse.getScheme())) {
                    // other schemes are handed to an external app
                    if (str.startsWith(StringDecoder.decode(""))
                            || str.startsWith(StringDecoder.decode(""))
                            || str.startsWith("dc:")
                            || str.startsWith(StringDecoder.decode(""))
                            || str.startsWith(StringDecoder.decode(""))
                            || str.startsWith(StringDecoder.decode(""))
                            || str.startsWith(StringDecoder.decode(""))
                            || str.startsWith(StringDecoder.decode(""))
                            || str.startsWith(StringDecoder.decode(""))
                            || str.startsWith(StringDecoder.decode(""))) {
                        str.startsWith(StringDecoder.decode(""));
                        Intent intent = new Intent(StringDecoder.decode(""), parse);
                        controller.context.startActivity(intent);
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            // no app takes the link: the web view must not load it either
            return true;
        }

        controller.refreshProgress();

        return false;
    }


    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        if (controller.titleCallback != null) {
            controller.titleCallback.onReceivedTitle(str);
        }
    }


    @Override
    public void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);


    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        controller.progressBar.setVisibility(View.GONE);
        controller.webView.setVisibility(View.VISIBLE);

        if (controller.titleCallback != null) {
            controller.titleCallback.onReceivedTitle(webView.getTitle());
        }

        super.onPageFinished(webView, str);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        return null;
    }
}
