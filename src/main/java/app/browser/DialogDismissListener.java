/*
 * Click handler that closes the CustomDialog it was built with, whichever view it is attached to.
 */
package app.browser;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
		private final CustomDialog dialog;

		DialogDismissListener(CustomDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss(); // 关闭对话框
		}
	}
