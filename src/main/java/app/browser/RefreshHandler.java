/*
 * Pull-to-refresh handler for the PtrClassicFrameLayout. A pull may start only when the content
 * view is scrolled to its top. A refresh reloads the current page, or loads homeUrl instead when
 * the current URL ends with a decoded suffix. A RefreshCompleteTask is posted one second later
 * whatever the load does.
 */
package app.browser;

import android.view.View;

import decoder.StringDecoder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class RefreshHandler extends PtrDefaultHandler {
    final PtrClassicFrameLayout layout;
    final MainActivity mainActivity;

    RefreshHandler(MainActivity mainActivity, PtrClassicFrameLayout ptrClassicFrameLayout) {
        this.mainActivity = mainActivity;
        this.layout = ptrClassicFrameLayout;
    }

    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        if (this.mainActivity.webView != null) {
            // getUrl() is null before any page loads: then there is no special page to replace
            String url = this.mainActivity.webView.getUrl();
            if (url != null && url.endsWith(StringDecoder.decode("ZGXEi8O8ZsSFamFlZmRhZ2NlY3IuaHRtw7xmxIVkx5jEjQ=="))) {
                this.mainActivity.webView.loadUrl(this.mainActivity.homeUrl);
            } else {
                this.mainActivity.webView.reload();
            }
        }
        ptrFrameLayout.postDelayed(new RefreshCompleteTask(this), 1000);
    }

    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
        // canScrollVertically(-1) is true while the content can still scroll up, so refresh is
        // allowed only at the top.
        return !view.canScrollVertically(-1);
    }
}
