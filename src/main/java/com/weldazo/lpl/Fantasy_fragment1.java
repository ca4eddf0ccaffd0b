/*
 * Shows a fixed roster of 15 players in a list, each row with its points read from the local
 * ppoints table. onCreateView inflates the layout and calls get_local_team. That method builds one
 * string map per index of the parallel arrays and hands the list to ListViewAdapter_fantasy. For
 * each player, get_local_points opens a points_helper database, queries by id and closes it again.
 */
package com.weldazo.lpl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fantasy_fragment1 extends Fragment{

	View view;
	ListView lv;
	ListViewAdapter_fantasy adapter;
	
	JSONParser jsonParser = new JSONParser();

	 JSONObject jsonobject;
     JSONArray  jaary, jsonarray;
     ArrayList<HashMap<String, String>> arraylist;
     
     
	
     /**
      * Map keys for each row; Fantasy_fragment2 and Fantasy_fragment3 use the same strings.
      */
     static String NAME = "name";
		static String REM1 = "rem1";
		static String REM2 = "rem2";
		static String YOURID = "yourid";
		static String IMG = "img";

		
	/**
	 * Parallel arrays: index i of arr_name, REM1_ARRAY, arr_yourid and img describes one player,
	 * so reordering one means reordering all. For example, index 0 pairs "ARJUN SHARMA" with id
	 * "4" and R.drawable.i4.
	 */
	String arr_name[] = { "ARJUN SHARMA", "ADITYA RAO",
			"AMIT SHARMA", "CHIRAG SHARMA","DINESH SHARMA",
			"GIRISH SHARMA", "HARISH SHARMA",
			"KARAN SHARMA","KARAN MEHTA","KIRAN SHARMA", "MAHESH SHARMA",
			"MAHESH SHARMA", "MUKESH SHARMA", "PRAKASH SHARMA","TARUN JOSHI" };

	String REM1_ARRAY[] = { "All Rounder", "BatsMan", "BatsMan", "All Rounder",
			"All Rounder", "BatsMan", "BatsMan",
			"All Rounder", "BatsMan", "BatsMan", "BatsMan", "All Rounder", "All Rounder",
			"BatsMan", "BatsMan"};

	String REM2_ARRAY[] = { "G", "H",
			"I", "J","K", "L", "M","N","0","P","Q","R","S","T","U" };

	/**
	 * Kept as strings because each is passed straight to the query as a selection argument.
	 */
	String arr_yourid[] = { "4", "2",
			"3", "5","6","7","8","10","9","11","12","13","1","14","15" };
	
	Integer[] img = { R.drawable.i4, R.drawable.i2, R.drawable.i3,
			R.drawable.i5, R.drawable.i6,R.drawable.i7, R.drawable.i8, R.drawable.i10, R.drawable.i9,
			R.drawable.i11, R.drawable.i12, R.drawable.i13, R.drawable.i1, R.drawable.i14, R.drawable.i15};

		
    Fantasy_fragment1 context;
    
    SQLiteDatabase db;
	points_helper db_helper;

	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fantasy_fragment_one,container,false);
		
		lv = (ListView)view.findViewById(R.id.listView);
		
		get_local_team();
		
		return view;
	}

	public void get_local_team() {

		arraylist = new ArrayList<HashMap<String,String>>();
		
		try
		{
			// The loop runs over arr_name's length, so every array indexed here needs at least
			// that many entries. Any exception jumps to the catch below, and no adapter is set.
			for(int i=0;i<arr_name.length; i++)
			{   
	    		// Opens and closes the database once per player, 15 times per build.
	    		String player_points=get_local_points(arr_yourid[i]);
	    		
	    		HashMap<String, String> map = new HashMap<String, String>();
	    		map.put(NAME, arr_name[i]);
	    		map.put(REM1, REM1_ARRAY[i]);
	    		// A player with no stored row gets null, which string concatenation shows as
	    		// "Points : null".
	    		map.put(REM2, "Points : "+player_points);
	    		map.put(YOURID, arr_yourid[i]);
	    		map.put(IMG, String.valueOf(img[i]));
	    		arraylist.add(map);
		}

			adapter = new ListViewAdapter_fantasy(getActivity(),arraylist);
			lv.setAdapter(adapter);
			
		}
		catch (Exception e)
		{
			Log.e("Error", e.getMessage());
			e.printStackTrace();
		}
	
	
	}


	public String get_local_points(String playerid) {
		
		// Stays null when no row matches or when any step throws, since the catch below is empty.
		String points = null;
		try{
			
			
		db_helper=new points_helper(getActivity());
		// A new helper and handle are created on each call and closed before returning on the
		// normal path.
		db=db_helper.getWritableDatabase();
    
		
    	// Points stored for this player; the last matching row wins
    	String selectQuery = "select points"+"  from   ppoints where  playerid=?";

    	Cursor c = db.rawQuery(selectQuery, new String[] {playerid});

    	if (c != null && c.moveToFirst()) {


    		do{

	
    			points=c.getString(c.getColumnIndex("points"));
    			
    		
    		}while(c.moveToNext());		 
    	}
    	c.close();
    	db.close();


	}catch(Exception e)
	{

	}
		
		return points;
	}
	
}
