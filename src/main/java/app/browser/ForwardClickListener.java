/*
 * Steps the activity's WebView forward one page in its history on click. Nothing happens if the
 * WebView is null or there is no later page.
 */
package app.browser;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
		private final MainActivity mainActivity;

		ForwardClickListener(MainActivity mainActivity) {
			this.mainActivity = mainActivity;
		}

		@Override
		public void onClick(View v) {
			if (mainActivity. webView != null) {
				if (mainActivity. webView.canGoForward()) {
					mainActivity. webView.goForward(); // 前进到下一页
				}
			}
		}
	}
