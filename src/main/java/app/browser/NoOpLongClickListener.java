/*
 * Long-click handler that does nothing but report every long press as consumed, so the view's
 * default long-press handling, such as a context menu, does not run.
 */
package app.browser;

import android.view.View;

class NoOpLongClickListener implements View.OnLongClickListener {
		private final MainActivity mainActivity;

		NoOpLongClickListener(MainActivity mainActivity) {
			this.mainActivity = mainActivity;
		}

		@Override
		public boolean onLongClick(View v) {
			return true; // 返回 true，表示已处理长按事件
		}
	}
