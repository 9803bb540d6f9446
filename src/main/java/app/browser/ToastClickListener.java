package app.browser;

import android.view.View;

import app.ads.util.AppUtil;

class ToastClickListener implements View.OnClickListener {
		private final MainActivity mainActivity;

		ToastClickListener(MainActivity mainActivity) {
			this.mainActivity = mainActivity;
		}

		@Override
		public void onClick(View v) {
			// Shows the same string resource on every click, whichever view was clicked.
			AppUtil.showToast(mainActivity, mainActivity.getString(R.string.fjfaehfgeen)); // 显示提示消息
		}
	}
