/*
 * Builds a floating browser panel from an inflated layout, puts a swipe-capable web view beneath
 * the other children of its web-view container, and lets a touched view be dragged by rewriting
 * its frame margins. The constructor needs a context that is an Activity; if that context also
 * implements FullScreenHost, the host decides whether the web view fills the container or sits
 * below the top bar. A click on the search bar passes the current URL to showSearch, and a click
 * on the mic icon reloads the page. Both go through listener classes that read the webView field
 * directly.
 */
package app.browser.chrome;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.browser.R;
import app.browser.core.FullScreenHost;

public class FloatingWebWindow extends Activity implements View.OnTouchListener {

    public String url;
    public FrameLayout rootView;
    /**
     * Reset to false on each ACTION_DOWN and set to true once a move strays more than 10 px from
     * the down point; onTouch returns it.
     */
    boolean dragging;
    SwipeWebView webView;
    /**
     * Stays null when the context does not implement FullScreenHost, and then
     * setFullScreenWebViewLayoutParam leaves the layout untouched.
     */
    public FullScreenHost fullScreenHost;
    public Activity hostActivity;
    private View searchBar;
    private ImageView micIcon;
    private ProgressBar progressBar;
    /**
     * Gap between the finger's raw position and the view's left/top margins at touch-down, so the
     * view keeps the same offset under the finger while it moves.
     */
    private int touchOffsetX, touchOffsetY;
    private int downRawX, downRawY;
    private RelativeLayout webViewRoot;

    public FloatingWebWindow(Context context) {
        // Throws ClassCastException if the context is not an Activity.
        hostActivity = (Activity) context;
        if (context instanceof FullScreenHost) {
            fullScreenHost = (FullScreenHost) context;
        }
        // Runs from the constructor so rootView and webView exist before getView or getWebView is
        // called.
        initView();
    }

    public View getView() {
        // Tags the root with this window on every call, so code holding only the view can get back
        // to the window.
        rootView.setTag(this);
        return rootView;
    }

    public View initView() {
        rootView = (FrameLayout) LayoutInflater.from(hostActivity).inflate(R.layout.web_window, null);
        micIcon = rootView.findViewById(R.id.mike_icon);
        searchBar = rootView.findViewById(R.id.rl_searchbg);
        progressBar = rootView.findViewById(R.id.progressbar);
        progressBar.setVisibility(View.VISIBLE);
        webViewRoot = rootView.findViewById(R.id.rl_webview_root);
        webView = new SwipeWebView(hostActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        // Index 0 places the web view below the container's inflated children, so they draw on top
        // of it.
        webViewRoot.addView(webView, 0);
        // Replaces the plain MATCH_PARENT params set just above whenever a full-screen host is
        // present.
        setFullScreenWebViewLayoutParam();

        searchBar.setOnClickListener(new SearchClickListener(this));
        micIcon.setOnClickListener(new ReloadClickListener(this));

        hostActivity.registerForContextMenu(webViewRoot);
        return rootView;
    }


    final void showSearch(String url) {}

    /**
     * Full-screen mode gives a top margin of 0. Otherwise the margin is the top_bar_height
     * dimension, so the page starts below the bar.
     */
    public void setFullScreenWebViewLayoutParam() {
        int marginTop = hostActivity.getResources().getDimensionPixelSize(R.dimen.top_bar_height);
        if (fullScreenHost == null) {
            return;
        }
        if (fullScreenHost.isFullScreenMode()) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = 0;
            webView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = marginTop;
            webView.setLayoutParams(params);
        }
    }

    // Drags the touched view; the touch is consumed once it moved more than 10 px.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates stay fixed while the view moves, unlike view-relative ones, so
        // the offsets stay valid during the drag.
        int curTouchRawX = (int) event.getRawX();
        int curTouchRawY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The cast requires the dragged view's parent to be a FrameLayout.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
                touchOffsetX = curTouchRawX - params.leftMargin;
                touchOffsetY = curTouchRawY - params.topMargin;

                downRawX = curTouchRawX;
                downRawY = curTouchRawY;

                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) v.getLayoutParams();
                // Example: a touch-down at raw x 300 with leftMargin 100 gives an offset of 200;
                // moving to x 350 sets leftMargin to 150.
                params2.leftMargin = curTouchRawX - touchOffsetX;
                params2.topMargin = curTouchRawY - touchOffsetY;
                params2.rightMargin = -250;
                params2.bottomMargin = -250;
                v.setLayoutParams(params2);
                // Measured from the down point, not the previous move, so slow drifting still
                // counts once the total passes 10 px.
                if (Math.abs(curTouchRawX - downRawX) > 10 || Math.abs(curTouchRawY - downRawY) > 10) {
                    dragging = true;
                }
                rootView.invalidate();
                break;

        }

        return dragging;

    }

    public SwipeWebView getWebView() {
        return webView;
    }
}
