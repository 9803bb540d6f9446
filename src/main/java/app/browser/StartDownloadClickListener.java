/*
 * Starts a FileDownloader task for the stored URL into the activity's external cache directory. It
 * attaches a DownloadProgressListener that reads this instance's mainActivity, then switches the
 * start and pause buttons.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class StartDownloadClickListener implements View.OnClickListener {
		final MainActivity mainActivity;
		final String url;

		StartDownloadClickListener(MainActivity mainActivity, String url) {
			this.mainActivity = mainActivity;
			this.url = url;
		}

		@Override
		public void onClick(View view) {
			// The true flag in setPath treats the cache path as a directory, so the library
			// chooses the file name inside it.
			FileDownloader.getImpl().create(this.url)
				.setPath(mainActivity.getExternalCacheDir().getAbsolutePath(), true) // 设置下载路径
				.setCallbackProgressTimes(300) // 设置下载进度回调次数
				.setMinIntervalUpdateSpeed(400) // 设置速度更新的最小间隔
				.setListener(new DownloadProgressListener(this)) // 设置下载进度监听
				.start(); // 开始下载
			mainActivity. downloadAddButton.setEnabled(false); // 禁用开始下载按钮
			mainActivity. downloadPauseButton.setEnabled(true); // 启用暂停下载按钮
		}
	}
