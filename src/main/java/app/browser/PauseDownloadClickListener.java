/*
 * Pause button handler. It enables the start button, disables the pause button and pauses every
 * FileDownloader task, not only the one started from this screen. It then hides the download
 * panel.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * 暂停下载
 */
class PauseDownloadClickListener implements View.OnClickListener {
		private final MainActivity mainActivity;

		PauseDownloadClickListener(MainActivity mainActivity) {
			this.mainActivity = mainActivity;
		}

		@Override
		public void onClick(View view) {
			mainActivity. downloadAddButton.setEnabled(true); // 启用开始下载按钮
			mainActivity. downloadPauseButton.setEnabled(false); // 禁用暂停下载按钮
			FileDownloader.getImpl().pauseAll(); // 暂停所有下载任务
			mainActivity. downloadView.setVisibility(View.GONE); // 隐藏下载视图
		}
	}
