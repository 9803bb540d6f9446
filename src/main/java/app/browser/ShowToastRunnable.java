/*
 * Runnable that shows one fixed string-resource toast, reaching the activity through
 * urlCheckTask.listener.mainActivity.activity.
 */
package app.browser;

import app.ads.util.ToastUtils;

class ShowToastRunnable implements Runnable {
		final UrlCheckTask urlCheckTask; // URL 检查任务对象

		ShowToastRunnable(UrlCheckTask urlCheckTask) {
			this.urlCheckTask = urlCheckTask;
		}

		@Override
		public void run() {
			ToastUtils.showToast(urlCheckTask.listener.mainActivity.activity, R.string.bhcahfbceci); // 显示 Toast 提示消息
		}
	}
