/*
 * Stores one text blob of server data in a SQLite database named AdsManager, at schema version 1.
 */
package com.melsarex.collographyfont;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper{


	public DatabaseHandler(Context context) {
		super(context, "AdsManager", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE AdsData(id INTEGER PRIMARY KEY,server_data TEXT)");
		
	}

	
	
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table along with its data and recreates it empty.
		db.execSQL("DROP TABLE IF EXISTS AdsData");
		onCreate(db);
	}
	
	public void saveServerData(String server_data) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Dropping and recreating the table before the insert leaves exactly one row, so each save
		// replaces the previous data.
		db.execSQL("DROP TABLE IF EXISTS AdsData");
		db.execSQL("CREATE TABLE AdsData(id INTEGER PRIMARY KEY,server_data TEXT)");
		ContentValues values = new ContentValues();
		values.put("server_data", server_data);
		db.insert("AdsData", null, values);
		db.close();
	}
	
	
	

}
