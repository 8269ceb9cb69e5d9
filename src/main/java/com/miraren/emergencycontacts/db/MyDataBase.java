/*
 * Creates the app's SQLite file with two tables, each with three TEXT columns for type, name and
 * phone number, and hands out a writable connection to it.
 */
package com.miraren.emergencycontacts.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.miraren.emergencycontacts.Util.Constant;

/**
 * Holds the helpline table, filled from the service, and the bookmark table.
 */
public class MyDataBase extends SQLiteOpenHelper {

	public MyDataBase(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Neither table has a key or a unique constraint, so both accept duplicate rows; keeping
		// one bookmark per contact is up to the code that inserts.
		db.execSQL("CREATE TABLE " + Constant.DB_TABLE_NAME + " (" + Constant.DB_COL_TYPE + " TEXT, "
				+ Constant.DB_COL_NAME + " TEXT, " + Constant.DB_COL_PHNO + " TEXT)");
		db.execSQL("CREATE TABLE " + Constant.DB_BOOKMARK_TABLE_NAME + " (" + Constant.DB_BOOKMARK_TYPE + " TEXT, "
				+ Constant.DB_BOOKMARK_NAME + " TEXT, " + Constant.DB_BOOKMARK_PHNO + " TEXT)");
	}

	/**
	 * Empty, so opening with a higher version changes nothing and keeps the old tables and rows.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * The first call creates the file and runs onCreate; later calls reuse the helper's open
	 * database.
	 */
	public SQLiteDatabase openDatabase() {
		return getWritableDatabase();
	}
}
