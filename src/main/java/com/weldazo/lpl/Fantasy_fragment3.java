/*
 * Shows a third fixed roster of 15 players with points from the local ppoints table, and rebuilds
 * the list every time the fragment resumes. get_local_team turns the parallel arrays into one map
 * per player, fetches each player's points via get_local_points, and sets a new
 * ListViewAdapter_fantasy. get_local_points opens a points_helper database, reads that player's
 * rows and closes it.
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

public class Fantasy_fragment3 extends Fragment{
	
	
	View view;
	ListView lv;
	ListViewAdapter_fantasy adapter;

	 JSONObject jsonobject;
     JSONArray  jaary, jsonarray;
     ArrayList<HashMap<String, String>> arraylist;
     

     Fantasy_fragment1 context;
     
     SQLiteDatabase db;
 	points_helper db_helper;
     
     /**
      * Row map keys, the same strings used by the other fantasy fragments.
      */
     static String NAME = "name";
		static String REM1 = "rem1";
		static String REM2 = "rem2";
		
		static String IMG = "img";
		static String YOURID = "yourid";
		
	ListViewAdapter obj;

	/**
	 * Parallel arrays: index i of arr_name, REM1_ARRAY, arr_yourid and img is one player. For
	 * example, index 0 pairs "ADITYA RAO" with id "36" and R.drawable.i36, so the arrays must be
	 * reordered together.
	 */
	String arr_name[] = { "ADITYA RAO", "DEV SHARMA",
			"DHANUSH MEHTA", "MAHESH SHARMA","MAYANK DAS",
			"MANAV SHARMA", "NIKHIL SHARMA",
			"PARTH SHARMA","RAHUL SHARMA","RAVI MEHTA", "RITESH IYER",
			"SACHIN IYER", "SIDDHARTH RAO", "SHREYAS SHARMA","VIKAS SHARMA" };

	String REM1_ARRAY[] = { "All Rounder", "All Rounder", "BatsMan", "BatsMan",
			"BatsMan", "BatsMan", "BatsMan",
			"BatsMan", "BatsMan", "BatsMan", "All Rounder", "BatsMan", "BatsMan", "BatsMan",
			"All Rounder"};

	String REM2_ARRAY[] = { "G", "H",
			"I", "J","K", "L", "M","N","O","P","G","H","I","J","K", "L" };

	/**
	 * Ids as strings, passed unchanged as query arguments.
	 */
	String arr_yourid[] = { "36", "42",
			"41", "34","40","39","35","45","43","37","33","31","38","44","32" };
	
	Integer[] img = { R.drawable.i36, R.drawable.i42, R.drawable.i41,
			R.drawable.i34, R.drawable.i40,R.drawable.i39, R.drawable.i35, R.drawable.i45, R.drawable.i43,
			R.drawable.i37, R.drawable.i33, R.drawable.i31, R.drawable.i38, R.drawable.i44, R.drawable.i32};


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fatasy_fragment_three,container,false);
		
		lv = (ListView)view.findViewById(R.id.listView);
		
		// onResume also runs after this on first display, so the list is built twice before the
		// user sees it.
		get_local_team();
		
		return view;
	}


	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds from the table on every resume, so points stored while the fragment was paused
		// are shown. Each rebuild opens the database once per player.
		get_local_team();
	}

	public void get_local_team() {

		arraylist = new ArrayList<HashMap<String,String>>();
		
		try
		{
			// Bounded by arr_name's 15 entries; an out-of-range index or any other exception goes
			// to the catch, and no new adapter is set.
			for(int i=0;i<arr_name.length; i++)
			{   
	    		String player_points=get_local_points(arr_yourid[i]);
	    		
	    		HashMap<String, String> map = new HashMap<String, String>();
	    		map.put(NAME, arr_name[i]);
	    		map.put(REM1, REM1_ARRAY[i]);
	    		// Missing points show as "Points : null" through string concatenation.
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
		
		// Stays null when no row matches or when any step throws, since the catch is empty.
		String points = null;
		try{
			
			
		db_helper=new points_helper(getActivity());
		// A new helper and handle per lookup, closed before returning when no exception occurs.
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
