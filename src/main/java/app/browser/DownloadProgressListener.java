/*
 * Receives FileDownloader callbacks for a download started by StartDownloadClickListener and shows
 * them in the activity. Each progress event rewrites the download info label with the file name,
 * sizes, percentage and speed. Completion hides a view, starts APK installation and shows a toast
 * with the saved path. The other callbacks only pass through to the base listener, and the
 * activity is always reached through the click listener's mainActivity field.
 */
package app.browser;

import decoder.StringDecoder;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import app.web.files.ApkInstaller;
import app.ads.util.ToastUtils;
import app.ads.util.StorageUtils;

import java.io.File;
import java.text.DecimalFormat;

class DownloadProgressListener extends FileDownloadSampleListener {
		final StartDownloadClickListener clickListener;

		DownloadProgressListener(StartDownloadClickListener clickListener) {
			super(); // 调用基类构造函数
			this.clickListener = clickListener; // 设置点击监听器
		}

		@Override
		protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
			super.pending(task, soFarBytes, totalBytes); // 处理下载等待事件
		}

		@Override
		protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
			super.progress(task, soFarBytes, totalBytes); // 处理下载进度更新事件
			String soFarLabel = StorageUtils.formatSize(soFarBytes); // 格式化已下载的文件大小
			String totalLabel = StorageUtils.formatSize(totalBytes); // 格式化总文件大小
			soFarLabel += "/" + totalLabel; // 设置下载进度标签
			String percentLabel;
			// A total of zero or less means the size is unknown, so the percentage falls back to a
			// fixed string and division by zero is avoided.
			if (totalBytes > 0) {
				// Multiplying as a long before dividing avoids int overflow on large files. For
				// example, 30,000,000 of 60,000,000 bytes gives 3,000,000,000 / 60,000,000 = 50;
				// the result is truncated, not rounded.
				String format = new DecimalFormat(StringDecoder.decode("")).format(soFarBytes * 100L / totalBytes);
				percentLabel = format + "%"; // 设置下载百分比标签
			} else {
				percentLabel = StringDecoder.decode("");
			}
			// The speed is multiplied by 1024 because FileDownloader reports it in KB/s, while
			// formatSize is given byte counts like the other two values.
			String progress = task.getFilename() + "\n" + String.format(clickListener. mainActivity.getString(R.string.dbbfbaaaedq), soFarLabel, percentLabel, StorageUtils.formatSize(task.getSpeed() * 1024)); // 设置下载进度文本
			clickListener. mainActivity.downloadInfoLabel.setText(progress); // 更新下载信息标签
		}

		@Override
		protected void error(BaseDownloadTask task, Throwable e) {
			super.error(task, e); // 处理下载错误事件
		}

		@Override
		protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
			super.connected(task, etag, isContinue, soFarBytes, totalBytes); // 处理连接事件
		}

		@Override
		protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
			super.paused(task, soFarBytes, totalBytes); // 处理下载暂停事件
		}

		@Override
		protected void completed(BaseDownloadTask task) {
			super.completed(task); // 处理下载完成事件
			// Only the view change is posted to the UI thread; the install and toast calls below
			// run at once without waiting for it.
			clickListener. mainActivity.runOnUiThread(new HideViewTask(this));
			// The installer is given the file at the task's target path, through the activity's
			// activity field.
			ApkInstaller.installApk(clickListener. mainActivity.activity, new File(task.getTargetFilePath())); // 安装 APK 文件
			ToastUtils.showLongToast(clickListener. mainActivity, String.format(clickListener. mainActivity.getString(R.string.bcdccfaaecf), task.getTargetFilePath())); // 显示下载完成提示
		}

		@Override
		protected void warn(BaseDownloadTask task) {
			super.warn(task); // 处理下载警告事件
		}
	}
