/*
 * Handles the agree button on the legal notice: it hides the notice frame and stores a
 * configuration entry through ConfigUtil. It then makes the activity's two permission-related
 * calls in a fixed order.
 */
package app.browser;

import android.view.View;

import decoder.StringDecoder;

import app.browser.util.ConfigUtil;

class AgreeClickListener implements View.OnClickListener {
		private final MainActivity mainActivity;

		AgreeClickListener(MainActivity mainActivity) {
			this.mainActivity = mainActivity;
		}

		@Override
		public void onClick(View v) {
			mainActivity. lawFrame.setVisibility(View.GONE); // 隐藏法律声明界面
			ConfigUtil.SetConfig(mainActivity, StringDecoder.decode(""), StringDecoder.decode("")); // 设置配置项
			mainActivity.jumpWithPermission(); // 跳转页面并获取权限
			mainActivity.givePermissionEx(); // 给予权限
		}
	}
