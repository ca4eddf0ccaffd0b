/*
 * Keeps player points in table "ppoints" of database "points_db". Callers add rows with
 * insert_points and clear the table with delete_all. Raising DATABASE_VERSION drops and recreates
 * the table, discarding its rows.
 */
package com.weldazo.lpl;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class points_helper extends SQLiteOpenHelper{

	public static final int DATABASE_VERSION = 6;
	public String DBPath;
	public SQLiteDatabase DB;
	public static final String table_name="ppoints";
	/**
	 * Static, so each construction overwrites it with the latest context.
	 */
	public  static Context currentContext;
	public static final String DATABASE_NAME = "points_db";

	public points_helper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		currentContext=context;
		this.DBPath = "/data/data/" + context.getPackageName() + "/databases";
		// Opens or creates the database file and closes it at once, so the file exists before the
		// helper first opens it.
		DB = currentContext.openOrCreateDatabase(DATABASE_NAME,
				Context.MODE_PRIVATE, null);
		DB.close();
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No key or constraint, so one player id can appear in several rows.
		db.execSQL("create table ppoints (playerid  INTEGER   , points INTEGER)");
		Log.d("TABLEEEEE", "table  created successfully");
	}

	
	public void insert_points(String pid, String points) {

		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues Val = new ContentValues();
			// Strings go into INTEGER columns, where SQLite's type affinity stores numeric text as
			// integers.
			Val.put("playerid",pid);
			Val.put("points",points);
			
			
			// insert returns the new row id, or -1 when the row couldn't be added. Other
			// exceptions end in the empty catch.
			long rows = db.insert(table_name, null, Val);
			Log.d("ROWSSS",rows+"inserted");
			db.close(); 

		} catch (Exception ex) {
		}

	}
	
public void delete_all() { 
	SQLiteDatabase db = this.getWritableDatabase();
	
	// A null where clause deletes every row but keeps the table.
	db.delete("ppoints", null, null); // delete all rows in a table

	
	Log.d("TRUNCATEDDDDD", "ppoints table truncated");
  
  
  }
    
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs when DATABASE_VERSION is higher than the stored version.
		db.execSQL("drop  table  if exists ppoints");
		onCreate(db);

	}
}
