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
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        try {
            if (!(url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) || url.startsWith("ftp"))) {
                Uri uri = Uri.parse(url);
                if (!TextUtils.isEmpty(uri.getScheme())) {
                    // other schemes are handed to an external app
                    if (url.startsWith(StringDecoder.decode(""))
                            || url.startsWith(StringDecoder.decode(""))
                            || url.startsWith("dc:")
                            || url.startsWith(StringDecoder.decode(""))
                            || url.startsWith(StringDecoder.decode(""))
                            || url.startsWith(StringDecoder.decode(""))
                            || url.startsWith(StringDecoder.decode(""))
                            || url.startsWith(StringDecoder.decode(""))
                            || url.startsWith(StringDecoder.decode(""))
                            || url.startsWith(StringDecoder.decode(""))) {
                        url.startsWith(StringDecoder.decode(""));
                        Intent intent = new Intent(StringDecoder.decode(""), uri);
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
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (controller.titleCallback != null) {
            controller.titleCallback.onReceivedTitle(url);
        }
    }


    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);


    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        controller.progressBar.setVisibility(View.GONE);
        controller.webView.setVisibility(View.VISIBLE);

        if (controller.titleCallback != null) {
            controller.titleCallback.onReceivedTitle(webView.getTitle());
        }

        super.onPageFinished(webView, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        return null;
    }
}
