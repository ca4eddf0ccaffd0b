/*
 * Manages the local "storeplayer" SQLite database, whose single teamplayer table keeps picked
 * players keyed by playerid. The constructor also opens and closes the database file directly
 * through the Context. SQLiteOpenHelper creates the table on first use and, through onUpgrade,
 * drops and recreates it whenever DATABASE_VERSION rises, discarding stored picks. insert_data,
 * delete_product and delete_all each open their own writable handle.
 */
package com.weldazo.lpl;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Menu_db_helper extends SQLiteOpenHelper {

	public SQLiteDatabase DB;
	public static Context currentContext;
	public String DBPath;
	public static final int DATABASE_VERSION = 6;
	public static final String DATABASE_NAME = "storeplayer";
	public static final String table_name = "teamplayer";

	public Menu_db_helper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		// Static, so each new helper replaces the Context seen by all instances.
		currentContext = context;
		DBPath = "/data/data/" + currentContext.getPackageName()
				+ "/databases";
		DB = currentContext.openOrCreateDatabase(DATABASE_NAME,
				Context.MODE_PRIVATE, null);
		DB.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// playerid is INTEGER PRIMARY KEY, so picking the same player twice conflicts; db.insert
		// reports that by returning -1, which is logged below.
		String CREATE_TEAMPLAY_TABLE = "create table " + table_name
				+ " (name varchar(80)," + "playerid  INTEGER  PRIMARY KEY , "
				+ "teamid varchar(10) ,"
				+ "image_res varchar(100)," + "rem1 varchar(100)," + "rem2 varchar(100)," +"mobile varchar(100) )";

		db.execSQL(CREATE_TEAMPLAY_TABLE);
		Log.d("TABLEEEEE", "table  created successfully");

	}

	public void insert_data(String name, String pid, String tid, String image_res, String rem1, String rem2,String mobile) {
		try{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues Val = new ContentValues();
		Val.put("name", name);
		Val.put("playerid", Integer.parseInt(pid));
		Val.put("teamid", tid);
		Val.put("image_res", image_res);
		Val.put("rem1", rem1.toString());
		Val.put("rem2", rem2);
		Val.put("mobile", mobile);
		
		// Any earlier exception, such as a non-numeric pid or a null rem1, is swallowed by the
		// empty catch, and no row is inserted.
		long a = db.insert(table_name, null, Val);
		Log.d("ROWSSS", String.valueOf(a) + "inserted");
		db.close();
		}catch(Exception e){}
	}

	public void delete_all() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where-clause removes every row.
		db.delete(table_name, null, null);
		Log.d("TRUNCATEDDDDD", "teamplayer table truncated");
	}

	public void delete_product(String id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes the row whose playerid equals id; an id that is not stored deletes nothing.
		db.delete(table_name, "playerid" + "=?", new String[] { id });
		db.close();
		Log.d("DELETEDDDDDDDD", "1 row" + " " + " deleted");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop  table  if exists " + table_name);
		onCreate(db);

	}

}
