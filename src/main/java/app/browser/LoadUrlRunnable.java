package app.browser;

/**
 * Loads the stored URL when run; webView must be non-null by then.
 */
class LoadUrlRunnable implements Runnable {
		private final MainActivity mainActivity; // 主活动对象
		final String url; // 要加载的 URL

		LoadUrlRunnable(MainActivity mainActivity, String url) {
			this.mainActivity = mainActivity;
			this.url = url;
		}

		@Override
		public void run() {
			mainActivity.webView.loadUrl(url); // 用 WebView 加载指定的 URL
		}
	}
