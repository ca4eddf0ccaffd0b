/*
 * Shows a second fixed roster of 15 players, with points read per player from the local ppoints
 * table. onCreateView inflates the layout and calls get_local_team. That method builds one map per
 * array index, fetching each player's points through get_local_points, and gives the list to
 * ListViewAdapter_fantasy. Each lookup opens its own points_helper database and closes it
 * afterwards.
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

public class Fantasy_fragment2 extends Fragment{

	View view;
	ListView lv;
	ListViewAdapter_fantasy adapter;

	 JSONObject jsonobject;
     JSONArray  jaary, jsonarray;
     ArrayList<HashMap<String, String>> arraylist;
     
     
	
     /**
      * Row map keys; they match the strings used by the other fantasy fragments.
      */
     static String NAME = "name";
		static String REM1 = "rem1";
		static String REM2 = "rem2";
		static String YOURID = "yourid";
		static String IMG = "img";

		
	/**
	 * Parallel arrays: index i of arr_name, REM1_ARRAY, arr_yourid and img describes one player.
	 * For example, index 0 pairs "AKASH SHARMA" with id "18" and R.drawable.i18, so reordering one
	 * array means reordering all.
	 */
	String arr_name[] = { "AKASH SHARMA", "ASHOK SHARMA",
			"ADITYA MEHTA", "CHARAN VIKRAM SH.","DILIP JOSHI",
			"DHRUV SHARMA", "GIRISH SHARMA", "GIRISH SHARMA",
			"KUNAL SHARMA","MILIND JOSHI", "NAVEEN SHARMA",
			"NIKHIL RAO", "PRANAV NAIR", "ROHAN MEHTA", "SANJAY IYER"};

	String REM1_ARRAY[] = { "BatsMan", "All Rounder", "BatsMan", "All Rounder",
			"All Rounder", "BatsMan", "BatsMan",
			"BatsMan", "BatsMan", "All Rounder", "BatsMan", "BatsMan", "BatsMan", "BatsMan",
			"Bowler"};

	String REM2_ARRAY[] = { "G", "H",
			"I", "J","K", "L", "M","N","O","P","Q","G","H","I","J" };

	/**
	 * Ids as strings, used directly as query arguments.
	 */
	String arr_yourid[] = { "18", "21",
			"22", "29","23","17","20","24","27","16","28","19","30","25","26" };
	
	Integer[] img = { R.drawable.i18, R.drawable.i21, R.drawable.i22,
			R.drawable.i29, R.drawable.i23,R.drawable.i17, R.drawable.i20, R.drawable.i24, R.drawable.i27,
			R.drawable.i16, R.drawable.i28, R.drawable.i19, R.drawable.i30, R.drawable.i25, R.drawable.i26};


		
    Fantasy_fragment1 context;
    
    SQLiteDatabase db;
	points_helper db_helper;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fantasy_fragment_two,container,false);
		
		lv = (ListView)view.findViewById(R.id.listView);
		
		get_local_team();
		
		return view;
	}

	public void get_local_team() {

		arraylist = new ArrayList<HashMap<String,String>>();
		
		try
		{
			// Bounded by arr_name, so each array indexed here needs at least 15 entries. Any
			// exception skips to the catch, leaving the list without an adapter.
			for(int i=0;i<arr_name.length; i++)
			{   

	    		// One database open and close per player.
	    		String player_points=get_local_points(arr_yourid[i]);
	    		
	    		HashMap<String, String> map = new HashMap<String, String>();
	    		map.put(NAME, arr_name[i]);
	    		map.put(REM1, REM1_ARRAY[i]);
	    		// null points from a missing row become the text "Points : null".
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
		
		// Returned as null when no row matches or when anything in the try throws.
		String points = null;
		try{
			
			
		db_helper=new points_helper(getActivity());
		// A new helper and handle per lookup, closed on the normal path below.
		db=db_helper.getWritableDatabase();
    
		
    	// Points stored for this player; the last matching row wins
    	String selectQuery = "select "+"points"+"  from   ppoints where  playerid=?";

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
