/*
 * Steps the activity's WebView back one page in its history on click. It does nothing when the
 * WebView is null or has no earlier page.
 */
package app.browser;

import android.view.View;

class BackClickListener implements View.OnClickListener {
		private final MainActivity mainActivity;

		BackClickListener(MainActivity mainActivity) {
			this.mainActivity = mainActivity;
		}

		@Override
		public void onClick(View v) {
			if (mainActivity.webView != null) {
				if (mainActivity.webView.canGoBack()) {
					mainActivity.webView.goBack(); // 返回上一页
				}
			}
		}
	}
