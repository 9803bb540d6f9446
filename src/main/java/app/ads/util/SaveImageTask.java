package app.ads.util;

import android.app.Activity;
import android.graphics.Bitmap;

import decoder.StringDecoder;

public class SaveImageTask implements Runnable {

    final String url;
    final Activity activity;
    final int index;

    public SaveImageTask(String url, Activity activity, int index) {
        this.url = url;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        if (url.contains(StringDecoder.decode(""))) {
            bitmap = ImageUtils.Base64ToBitmap(url.split(",")[1]);
        } else {
            bitmap = ImageUtils.getBitmap(activity, url);
        }
        ImageUtils.saveToSystemGallery(activity, bitmap, index);
    }
}
