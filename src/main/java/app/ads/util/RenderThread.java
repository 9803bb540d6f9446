/*
 * Background thread that redraws a RenderSurfaceView about every 16 ms until stopped. Each pass
 * takes RenderSurfaceView.lock, blocks on it while paused, and, when running, locks the canvas,
 * draws the background, renders if the view is rendering, and posts the canvas. The view is held
 * weakly. If the view or its holder is gone, running drops to false, and the loop keeps sleeping
 * until stopped is set.
 */
package app.ads.util;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import decoder.StringDecoder;

import java.lang.ref.WeakReference;

class RenderThread extends Thread {

    /**
     * 每帧间隔 16ms
     */
    private static final long FRAME_INTERVAL_MS = 16;
    /**
     * running selects whether frames are drawn, paused blocks the thread on the lock, and stopped
     * ends the loop.
     */
    boolean running = false;
    boolean stopped = false;
    boolean paused = false;
    private WeakReference<RenderSurfaceView> renderViewRef;

    public RenderThread(RenderSurfaceView view) {
        super(StringDecoder.decode("x5hmxIHDvGbEhVJlbmRlclRocmVhZMO8ZsSFx5jHmMSD"));
        renderViewRef = new WeakReference<>(view);
    }

    private SurfaceHolder getSurfaceHolder() {
        if (getRenderView() != null) {
            return getRenderView().getHolder();
        }
        return null;
    }

    private RenderSurfaceView getRenderView() {
        return renderViewRef.get();
    }

    @Override
    public void run() {
        // Start time for the elapsed value passed to render. It is taken once, so elapsed grows
        // from thread start rather than per frame.
        long t = System.currentTimeMillis();
        while (!stopped) {

            synchronized (RenderSurfaceView.lock) {

                // Whoever clears paused must notify on RenderSurfaceView.lock, or the thread stays
                // blocked.
                while (paused) {
                    try {
                        RenderSurfaceView.lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (running) {

                    if (getSurfaceHolder() != null && getRenderView() != null) {
                        //获取画布
                        Canvas canvas = getSurfaceHolder().lockCanvas();
                        // lockCanvas can return null while the surface is not ready, and that
                        // frame is skipped.
                        if (canvas != null) {
                            getRenderView().doDrawBackground(canvas);
                            if (getRenderView().rendering) {
                                //绘制
                                getRenderView().render(canvas, System.currentTimeMillis() - t);
                            }

                            //释放画布
                            getSurfaceHolder().unlockCanvasAndPost(canvas);
                        }
                    } else {
                        running = false;
                    }

                }

            }

            try {
                // The sleep comes after drawing, so one pass takes 16 ms plus the draw time, a
                // little under 60 frames per second.
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void setRun(boolean run) {
        this.running = run;
    }

}
