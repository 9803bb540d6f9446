/*
 * Switches the address field between editing and display as it gains and loses focus. On gaining
 * focus it clears the field, but only once a page URL exists. On losing focus it shows the page
 * title and hides the soft keyboard.
 */
package app.browser;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import decoder.StringDecoder;

class UrlFocusListener implements View.OnFocusChangeListener {
		private final MainActivity mainActivity;

		UrlFocusListener(MainActivity mainActivity) {
			this.mainActivity = mainActivity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (mainActivity. webView == null) {
				return; // 如果 WebView 为空，则直接返回
			}
			if (hasFocus) {
				if (mainActivity. webView.getUrl() == null) {
					return; // 如果 WebView 没有加载 URL，则直接返回
				}
				mainActivity. searchText.setText(""); // 清空搜索框内容
			} else {
				String title = mainActivity. webView.getTitle();
				// Titles over 14 characters keep their first 14 plus "...", so a 20-character
				// title becomes 17 characters; a null title is passed to setText unchanged.
				if (title != null && title.length() > 14) {
					mainActivity. searchText.setText(title.subSequence(0, 14) + "..."); // 设置搜索框内容为网页标题的前 14 个字符，并添加省略号
				} else {
					mainActivity. searchText.setText(title); // 设置搜索框内容为网页标题
				}
				InputMethodManager inputMethodManager = (InputMethodManager) mainActivity.getSystemService(StringDecoder.decode(""));
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0); // 隐藏软键盘
			}
		}
	}
