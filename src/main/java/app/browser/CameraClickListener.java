/*
 * Handles the camera button. On Android 6.0 and later it first requests the listed runtime
 * permission if it is missing. It then either shows a confirmation dialog, when ads are enabled,
 * or opens the camera directly.
 */
package app.browser;

import android.os.Build;
import android.view.View;

import decoder.StringDecoder;

import app.ads.util.PermissionUtils;

class CameraClickListener implements View.OnClickListener {
		final MainActivity mainActivity;

		CameraClickListener(MainActivity mainActivity) {
			this.mainActivity = mainActivity;
		}

		@Override
		public void onClick(View v) {
			String[] permissions = {StringDecoder.decode("")};
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (!PermissionUtils.hasPermissions(mainActivity, permissions)) {
					PermissionUtils.requestPermissions(mainActivity, permissions, 100); // 请求权限
				}
			}
			// When ads are enabled the camera is not opened here; what happens next is left to the
			// dialog's two button listeners, each of which gets this listener instance.
			if (AppConfig.isAdsEnabled) {
				new CustomDialog(mainActivity).setTitleEx(mainActivity.activity.getString(R.string.cdaaccbceeb)).setMessageEx(mainActivity.getString(R.string.bgjhaffcege)).setPositiveButton(mainActivity.activity.getString(R.string.baidcbceeet), new CameraPermissionListener(this)).setNegativeButton(mainActivity.activity.getString(R.string.dfhgefhceer), new NoOpClickListener(this)).show(); // 显示提示对话框
			} else {
				mainActivity.openCamera(); // 启动相机
			}
		}
	}
