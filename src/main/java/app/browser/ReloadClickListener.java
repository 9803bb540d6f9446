/*
 * Reload button handler: it reloads the current page in the activity's WebView and then calls
 * AdManager to add a random ad on every reload.
 */
package app.browser;

import android.view.View;

import app.ads.util.AdManager;

class ReloadClickListener implements View.OnClickListener {
		private final MainActivity mainActivity;

		ReloadClickListener(MainActivity mainActivity) {
			this.mainActivity = mainActivity;
		}

		@Override
		public void onClick(View v) {
			mainActivity. webView.reload();
			AdManager.addRandomAd(mainActivity.activity); // 加载随机广告
		}
	}
