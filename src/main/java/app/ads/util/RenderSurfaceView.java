package app.ads.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A surface that RenderThread draws on while it exists: each frame the background, and while
 * rendering, whatever the RenderListener draws.
 */
public class RenderSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Static, so one lock is shared by every instance. It guards the render thread's paused and
     * stopped flags.
     */
    static final Object lock = new Object();
    boolean rendering = false;
    private int backgroundColor = Color.BLACK;
    private RenderListener renderListener;
    private RenderThread renderThread;

    public RenderSurfaceView(Context context) {
        this(context, null);
    }

    public RenderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setRenderListener(RenderListener renderListener) {
        this.renderListener = renderListener;
    }

    public void setRenderBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void startRender() {
        rendering = true;
    }

    public void stopRender() {
        rendering = false;
    }

    /**
     * Works only while the surface exists, because renderThread is made in surfaceCreated.
     */
    public void pause() {
        synchronized (lock) {
            renderThread.paused = true;
        }
    }

    public void resume() {
        synchronized (lock) {
            renderThread.paused = false;
            // Wakes the render thread if it waits on the lock while paused.
            lock.notifyAll();
        }
    }

    void doDrawBackground(Canvas canvas) {
        canvas.drawColor(backgroundColor);
    }

    void render(Canvas canvas, long elapsed) {
        if (renderListener != null) {
            renderListener.onRender(canvas, elapsed);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new thread for each surface. The previous one was stopped and joined in
        // surfaceDestroyed.
        renderThread = new RenderThread(this);
        renderThread.setRun(true);
        renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (lock) {
            // Clearing paused and notifying wakes a paused thread, so it sees stopped and ends.
            renderThread.stopped = true;
            renderThread.paused = false;
            lock.notifyAll();
        }
        try {
            // Waits for the thread to end, so nothing draws on the surface after this returns.
            renderThread.join();
        } catch (InterruptedException e) {
            // Keeps the interrupt flag. The wait then ends without the thread having finished.
            Thread.currentThread().interrupt();
        }
    }
}
