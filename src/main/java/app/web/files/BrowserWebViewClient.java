package app.web.files;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import decoder.StringDecoder;

import java.net.URISyntaxException;

class BrowserWebViewClient extends WebViewClient
{
    final ApkInstaller installer;
    BrowserWebViewClient(ApkInstaller installer)
    {
        this.installer = installer;
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
    }
    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) || url.startsWith("ftp"))
        {
            if (this.installer.loadInView)
            {
                view.loadUrl(url);
                return true;
            } else
            {
                Intent intent;
                try
                {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e)
                {
                    return false;
                }
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);

                try
                {
                    this.installer.getContext().startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e)
                {
                    return false;
                }

            }
        } else
        {
            Intent intent;
            try
            {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e)
            {
                return false;
            }
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);

            try
            {
                this.installer.getContext().startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e)
            {
                return false;
            }
        }
    }
}
