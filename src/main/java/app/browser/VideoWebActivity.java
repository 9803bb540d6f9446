/*
 * Hosts an X5WebView that loads a fixed page and exposes a JsBridge object to its scripts. The
 * four final methods each show a toast and then send the X5 extension a misc-method call. Each
 * call carries a Bundle of two booleans and one int, and the methods differ only in those values.
 * Every one of them skips all work when getX5WebViewExtension() returns null.
 */
package app.browser;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import decoder.StringDecoder;

import app.ads.util.X5WebView;

public class VideoWebActivity extends Activity {
    X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agjeagebeea);

        webView = findViewById(R.id.web_filechooser);
        webView.loadUrl(StringDecoder.decode(""));

        getWindow().setFormat(PixelFormat.TRANSPARENT);
        webView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // The bridge is built with this activity and registered under a decoded name after loadUrl
        // has already been issued.
        JsBridge jsBridge =new JsBridge(this);
        webView.addJavascriptInterface(jsBridge, StringDecoder.decode(""));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any exception thrown while handling the configuration change is caught and printed, so
        // the activity keeps running.
        try {
          super.onConfigurationChanged(newConfig);
          if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // 转到竖屏
            int orientation = getResources().getConfiguration().orientation;
          }
        }
        catch(Exception e){
          e.printStackTrace();
        }
      }

    /**
     * Sends false, false and 2; the toast is shown before the extension call.
     */
    final void enableX5FullscreenFunc() {
        if (webView.getX5WebViewExtension() != null) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();

            data.putBoolean(StringDecoder.decode(""), false);
            data.putBoolean(StringDecoder.decode(""), false);
            data.putInt(StringDecoder.decode(""), 2);
            webView.getX5WebViewExtension().invokeMiscMethod(StringDecoder.decode(""), data);

        }
    }

    /**
     * Same call as enableX5FullscreenFunc, with only the first boolean changed to true.
     */
    final void disableX5FullscreenFunc() {
        if (webView.getX5WebViewExtension() != null) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();

            data.putBoolean(StringDecoder.decode(""), true);
            data.putBoolean(StringDecoder.decode(""), false);
            data.putInt(StringDecoder.decode(""), 2);
            webView.getX5WebViewExtension().invokeMiscMethod(StringDecoder.decode(""), data);

        }
    }

    /**
     * Same call as enableX5FullscreenFunc except that the second boolean is true, giving false,
     * true and 2.
     */
    final void enableLiteWndFunc() {
        if (webView.getX5WebViewExtension() != null) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();

            data.putBoolean(StringDecoder.decode(""), false);
            data.putBoolean(StringDecoder.decode(""), true);
            data.putInt(StringDecoder.decode(""), 2);
            webView.getX5WebViewExtension().invokeMiscMethod(StringDecoder.decode(""), data);

        }
    }

    /**
     * Both booleans are false as in enableX5FullscreenFunc, but the int is 1 instead of 2; no
     * other method here sends 1.
     */
    final void enablePageVideoFunc() {
        if (webView.getX5WebViewExtension() != null) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();

            data.putBoolean(StringDecoder.decode(""), false);
            data.putBoolean(StringDecoder.decode(""), false);
            data.putInt(StringDecoder.decode(""), 1);
            webView.getX5WebViewExtension().invokeMiscMethod(StringDecoder.decode(""), data);
        }
    }

}
