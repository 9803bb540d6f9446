package app.browser.chrome;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.web.browser.WebViewPage;
import app.ads.util.X5WebView;
import app.ads.util.AppUtil;

public class SwipeWebView extends X5WebView {


    RelativeLayout parentLayout;
    public int parentIndex = -1;

    public WebViewPage pageCallback;
    View sideView;
    protected int offset;


    int threshold = 50;

    private float downX;
    private float downY;

    private boolean open = true;

    private View.OnTouchListener touchListener;


    public SwipeWebView(Context context) {
        super(context);
    }

    public SwipeWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SwipeWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        requestDisallowInterceptTouchEvent(true);
        if (this.touchListener != null) {
            this.touchListener.onTouch(this, motionEvent);
        }
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                // let the parent intercept moves that started near the left edge
                if (this.downX < AppUtil.screenWidth / 5.0f) {
                    requestDisallowInterceptTouchEvent(false);
                } else {
                    requestDisallowInterceptTouchEvent(true);
                }
            }
        } else {
            this.downY = motionEvent.getRawY();
            this.downX = motionEvent.getRawX();
        }
        return super.dispatchTouchEvent(motionEvent);
    }


    public void setTwoHead(RelativeLayout relativeLayout, View view) {

        this.parentLayout = relativeLayout;
        this.sideView = view;
        relativeLayout.post(new SwipeOffsetTask(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return super.onInterceptTouchEvent(motionEvent);
    }

    private ValueAnimator slideAnimator;


    public void anim(boolean open) {
        if (this.open == open) {
            return;
        }

        if (slideAnimator != null && slideAnimator.isRunning())
            slideAnimator.cancel();

        this.open = open;

        slideAnimator = open ? ValueAnimator.ofFloat(1, 0) : ValueAnimator.ofFloat(0, 1);

        parentLayout.requestLayout();

        slideAnimator.addUpdateListener(new SwipeAnimListener(this));

        slideAnimator.setDuration(120);
        slideAnimator.start();
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {

        int scrollOffset = computeHorizontalScrollOffset();
        int scrollRange = computeHorizontalScrollRange() - computeHorizontalScrollExtent();

        if (scrollRange == 0) {
            return false;
        }

        return direction < 0 ? scrollOffset > 0 : scrollOffset < scrollRange - 1;

    }

    public void setWebViewPage(WebViewPage page) {
        this.pageCallback = page;
    }

    public void setParent(int index) {
        this.parentIndex = index;
    }

    public void setOnTouchListenerWebview(View.OnTouchListener onTouchListener) {
        this.touchListener = onTouchListener;
    }
}
