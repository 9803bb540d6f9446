package app.ads.util;

import android.graphics.Canvas;

/**
 * Implementations draw one frame onto the canvas they are given each call.
 */
public interface RenderListener {

    /**
     * @param canvas  画布
     * @param elapsed 渲染经过的时间
     */
    void onRender(Canvas canvas, long elapsed);
}
