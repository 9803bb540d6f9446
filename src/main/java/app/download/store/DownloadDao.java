package app.download.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import decoder.StringDecoder;

import app.browser.core.db.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {

	public static final String TABLE_DOWNLOAD = "download";

	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_TYPE = "type";
	public static final String COLUMN_SIZE = "size";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_PATH = "path";
	public static final String COLUMN_URL = "url";
	public static final String COLUMN_PKG = "pkg";


	public static final String[] COLUMNS = new String[] { COLUMN_URL,
			StringDecoder.decode(""),
			StringDecoder.decode(""),
			StringDecoder.decode(""),
			StringDecoder.decode(""),
			StringDecoder.decode(""), COLUMN_PKG };

	public static final byte[] LOCK = new byte[0];
	private DbHelper dbHelper;
	private SQLiteDatabase db;
	private Context mContext;

	public DownloadDao(Context context) {
		mContext = context;
		this.dbHelper = new DbHelper(mContext);
		this.db = this.dbHelper.getWritableDatabase();
	}

	/**
	 * @return downloadItem 为 null 时返回 null
	 */
	public ContentValues putData(DownloadItem downloadItem) {
		if (downloadItem == null)
			return null;

		ContentValues values = new ContentValues();

		String url = downloadItem.getUrl();
		values.put(COLUMN_URL, url);

		String type = downloadItem.getType();
		values.put(StringDecoder.decode(""), type);

		String name = downloadItem.getName();
		values.put(StringDecoder.decode(""), name);

		String size = downloadItem.getSize();
		values.put(StringDecoder.decode(""),
				size);

		String status =downloadItem.getStatus();
		values.put(StringDecoder.decode(""), status);

		String path =downloadItem.getPath();
		values.put(StringDecoder.decode(""), path);

		String packageName = downloadItem.getPackageName();
		values.put(COLUMN_PKG, packageName);
		return values;
	}

	/**
	 * 重复下载覆盖原来的记录
	 */
	public void insert(DownloadItem downloadItem) {
		if (downloadItem == null)
			return;

		try {
			synchronized (LOCK) {
				ContentValues values;
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}
				db.beginTransaction();
				String selection = StringDecoder.decode("");
				String[] selectionArgs = { downloadItem.getUrl() };
				Cursor cursor = db.query(StringDecoder.decode(""),
						COLUMNS, selection, selectionArgs, null,
						null, null);
				boolean exists = cursor.getCount() > 0;
				cursor.close();
				if (exists) {// equal to update
					values = new ContentValues();
					if (!TextUtils.isEmpty(downloadItem.getStatus())) {
						values.put(StringDecoder.decode(""),
								downloadItem.getStatus());
					}
					if (!TextUtils.isEmpty(downloadItem.getSize()) && !"0MB".equals(downloadItem.getSize())) {
						values.put(StringDecoder.decode(""),
								downloadItem.getSize());
					}
					if (!TextUtils.isEmpty(downloadItem.getType())) {
						values.put(StringDecoder.decode(""),
								downloadItem.getType());
					}
					if (!TextUtils.isEmpty(downloadItem.getPackageName())) {
						values.put(COLUMN_PKG, downloadItem.getPackageName());
					}
					if (!TextUtils.isEmpty(downloadItem.getPath())) {
						values.put(StringDecoder.decode(""), downloadItem.getPath());
					}
					db.update(
							StringDecoder.decode(""),
							values, StringDecoder.decode(""),
							new String[] { downloadItem.getUrl() });
				} else {
					values = putData(downloadItem);
					db.replace(StringDecoder.decode(""), null, values);
				}

				db.setTransactionSuccessful();
				db.endTransaction();
			}
		} catch (Exception e) {
			if (db.isOpen()) {
				db.close();
			}
		} finally {
			if (db.isOpen()) {
				db.close();
			}
		}
	}

	public List<DownloadItem> query() {
		synchronized (LOCK) {
			List<DownloadItem> items = new ArrayList<>();
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}
				db.beginTransaction();
				Cursor cursor = db.query(StringDecoder.decode(""), COLUMNS, null, null, null, null, null);

				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					DownloadItem item = new DownloadItem();
					item.setUrl(cursor.getString(cursor.getColumnIndex(COLUMN_URL)));
					item.setType(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					item.setSize(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					item.setName(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					item.setStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					item.setPath(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
					item.setPackageName(cursor.getString(cursor.getColumnIndex(COLUMN_PKG)));
					items.add(0, item);
					cursor.moveToNext();
				}
				cursor.close();

				db.setTransactionSuccessful();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
			return items;
		}
	}

	public void clear(String url) {
		synchronized (LOCK) {
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}
				db.beginTransaction();
				String where = StringDecoder.decode("");
				String[] whereArgs = new String[] { url };
				db.delete(StringDecoder.decode(""), where,
						whereArgs);
				db.setTransactionSuccessful();
			} catch (Exception e) {

			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

	public void clear() {
		synchronized (LOCK) {
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}
				db.beginTransaction();
				db.delete(StringDecoder.decode(""), null, null);
				db.setTransactionSuccessful();
			} catch (Exception e) {

			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

	public void update(String url, DownloadItem item) {
		synchronized (LOCK) {
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues values = new ContentValues();

				if (!TextUtils.isEmpty(item.getStatus())) {
					values.put(StringDecoder.decode(""), item.getStatus());
				}
				if (!TextUtils.isEmpty(item.getSize()) && !"0MB".equals(item.getSize())) {
					values.put(StringDecoder.decode(""), item.getSize());
				}
				if (!TextUtils.isEmpty(item.getType())) {
					values.put(StringDecoder.decode(""), item.getType());
				}
				if (!TextUtils.isEmpty(item.getPackageName())) {
					values.put(COLUMN_PKG, item.getPackageName());
				}
				if (!TextUtils.isEmpty(item.getPath())) {
					values.put(StringDecoder.decode(""), item.getPath());
				}

				db.update(StringDecoder.decode(""), values,
						StringDecoder.decode(""),
						new String[] { url });
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

	public void updateStatus(String url,String status) {
		synchronized (LOCK) {
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues values = new ContentValues();

				if (status != null) {
					values.put(StringDecoder.decode(""), status);
				}
				db.update(StringDecoder.decode(""), values,
						StringDecoder.decode(""),
						new String[] { url });
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}


	public void updateSize(String url, String currentSize, String totalSize) {
		synchronized (LOCK) {
			try {
				if (!db.isOpen()) {
					db = dbHelper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues values = new ContentValues();

				if (currentSize != null) {
					values.put(StringDecoder.decode(""), currentSize);
				}
				if (!TextUtils.isEmpty(totalSize)) {
					values.put(StringDecoder.decode(""), totalSize);
				}

				db.update(StringDecoder.decode(""), values,
						StringDecoder.decode(""), new String[] { url });
				db.setTransactionSuccessful();
			} catch (Exception e) {

			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

}
