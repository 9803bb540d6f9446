/*
 * SQLite open helper that falls back to the file name "eb" and version 10 when they are not given.
 * onCreate runs two decoded statements, onUpgrade runs a decoded statement and then calls onCreate
 * again.
 */
package app.browser.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import decoder.StringDecoder;

public class DbHelper extends SQLiteOpenHelper {
	/**
	 * Constructors without a version use this value; raising it makes existing databases go
	 * through onUpgrade.
	 */
	private static final int DEFAULT_VERSION = 10;

	public DbHelper(Context context, String name,
                    SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public DbHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	public DbHelper(Context context, String name) {
		this(context, name, DEFAULT_VERSION);
	}

	public DbHelper(Context context) {
		this(context, "eb");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String secondarySql = StringDecoder.decode("Y2XEkcO8ZsSFQ1JFQVRFIFVOSVFVRSBJTkRFWCB0YWJsZTEgT04gZG93bmxvYWQodXJsKcO8ZsSFY8O8xJM=");
		String primarySql = StringDecoder.decode("w7zHlMSTw7xmxIVjcmVhdGUgdGFibGUgZG93bmxvYWQoX2F1dG9faWQgSU5URUdFUiBQUklNQVJZIEtFWSBBVVRPSU5DUkVNRU5UIE5PVCBOVUxMLHVybCB0ZXh0LHR5cGUgdGV4dCxuYW1lIHRleHQsc2l6ZSB0ZXh0LHN0YXR1cyB0ZXh0LHBhdGggdGV4dCxwa2cgdGV4dCnDvGbEhceYx5jElQ==");
		// primarySql runs first. If either statement throws, the exception is only printed, so the
		// database can open with an incomplete schema; a failing first statement also skips the
		// second.
		try {
			db.execSQL(primarySql);
			db.execSQL(secondarySql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String dropSql = StringDecoder.decode("w7pkxIHDvGbEhURST1AgVEFCTEUgSUYgRVhJU1RTICBkb3dubG9hZMO8ZsSFY8O8xIM=");
		// Not wrapped in a try, so a failure here propagates out of the upgrade. It runs the same
		// way for every pair of old and new versions.
		db.execSQL(dropSql);
		onCreate(db);
	}
}
