/*
 * Parses a response body into a Bitmap scaled down to roughly fit an ImageView, using the view
 * size captured at construction. It first reads only the image bounds from buffered bytes. It then
 * picks a sample size and decodes again from the same bytes.
 */
package app.web.files;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

public abstract class ZoomBitmapCallback extends ResponseCallback<Bitmap> {
    private int zoomWidth;
    private int zoomHeight;

    /**
     * The size is read only once, here. A view that has not been laid out yet reports 0, which
     * turns scaling off.
     */
    public ZoomBitmapCallback(final ImageView imageView) {
        this.zoomWidth = imageView.getWidth();
        this.zoomHeight = imageView.getHeight();
    }


    @Override
    public Bitmap onParseResponse(final UploadResponse data) {
        // A zero size would divide by zero in the fold calculation, so the stream is decoded at
        // full size instead.
        if (this.zoomWidth == 0 || this.zoomHeight == 0) {
            return BitmapFactory
                    .decodeStream(data.inputStream);
        }
        return getZoomBitmap(data.inputStream);
    }


    private Bitmap getZoomBitmap(final InputStream inputStream) {
        byte[] data = null;
        try {
            // A stream can be read only once, so the bytes are buffered to allow two decodes. If
            // reading fails, the stack trace is printed and null is returned.
            data = input2byte(inputStream);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (data == null) {
            return null;
        }
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        // This pass fills in outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        final int outWidth = opts.outWidth;
        final int outHeight = opts.outHeight;
        int widthFoldNum = (int) Math
                .floor((float) outWidth / this.zoomWidth);
        int heightFoldNum = (int) Math
                .floor((float) outHeight / this.zoomHeight);
        int foldNum = 1;
        // Example: a 1000x800 image in a 300x200 view gives a width fold of floor(3.33)=3 and a
        // height fold of 4, so foldNum is 4. If both folds are 0 or 1, the image is decoded at
        // full size.
        if (widthFoldNum > 1 || heightFoldNum > 1) {
            foldNum = Math.max(widthFoldNum, heightFoldNum);
        }
        opts.inSampleSize = foldNum;
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
    }

}
