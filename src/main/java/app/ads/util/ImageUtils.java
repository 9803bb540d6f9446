package app.ads.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads images from base64 text or an address and saves them to the pictures folder.
 */
public class ImageUtils {
    /**
     * Bad base64 throws IllegalArgumentException. Bytes that are not an image give null.
     */
    public static Bitmap Base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Blocks on the network, so it must not run on the main thread. Returns null on an IO failure
     * or undecodable data.
     */
    public static Bitmap getBitmap(Context context, String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                // Runs after the stream is closed, on success and failure alike.
                connection.disconnect();
            }
        } catch (IOException e) {
            Logger.e("image " + url, e);
            return null;
        }
    }

    /**
     * Saves the bitmap as a PNG in the pictures folder and tells the media scanner; index tells
     * images saved in the same millisecond apart.
     */
    public static File saveToSystemGallery(Context context, Bitmap bitmap, int index) {
        if (bitmap == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Time in milliseconds, an underscore and the index. For example, index 2 gives a name
        // ending in _2.png.
        File file = new File(dir, System.currentTimeMillis() + "_" + index + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.e("save " + file, e);
            return null;
        }
        // Sent only after the file was written and closed without error.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}
