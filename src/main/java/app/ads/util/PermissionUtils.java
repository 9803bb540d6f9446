/*
 * Wraps runtime permission checks and requests. hasPermissions checks each non-empty permission in
 * order and stops at the first one that is not granted. requestPermissions asks the system only
 * when that check fails, and it treats the given context as an Activity.
 */
package app.ads.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import decoder.StringDecoder;

public class PermissionUtils {

	/**
	 * 判断权限是否已经打开.
	 *
	 * @param context
	 *            用于检查权限的Context.
	 * @param permissions
	 *            需要判断的权限（支持单权限和多权限判断）.
	 * @return 被检查的权限是否都已授权，没有可检查的权限时为false.
	 */
	public static boolean hasPermissions(Context context,
                                            String[] permissions) {
		// 权限是否已经 授权 GRANTED---授权 DINIED---拒绝
		boolean flag = false;
		// A null context or a null or empty array skips the loop and returns false.
		if (context != null && permissions != null && permissions.length >0) {
			for (String permission : permissions) {
				// Null or empty entries are skipped, so an array holding only such entries also
				// returns false.
				if (null == permission || permission.equals("")) {
					continue;
				}
				if (context.checkSelfPermission(permission)== PackageManager.PERMISSION_GRANTED) {
					flag = true;
				} else {
					flag = false;
				}
				String permissionString =permission+":"+flag;
				Log.i(StringDecoder.decode("7p+Iw7rEg8O8ZsSFaXNIYXNQZXJtaXNzc2lvbsO8ZsSFx5run4jEhQ=="), permissionString);
				// Stopping at the first denial means true is returned only when every non-empty
				// entry was granted.
				if (!flag) {
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * 请求获取权限，支持多权限同时请求.
	 *
	 * @param activity
	 *            当前的ACTIVITY.
	 * @param permissions
	 *            需要请求的权限.
	 */
	public static void requestPermissions(Context activity,String[] permissions, int requestCode) {
		// The cast requires an Activity. The result comes back through that Activity's permission
		// callback under requestCode.
		if (activity != null && permissions != null && permissions.length > 0&& !hasPermissions(activity, permissions)) {
			((Activity) activity).requestPermissions(permissions,
					requestCode);
		}
	}

}
