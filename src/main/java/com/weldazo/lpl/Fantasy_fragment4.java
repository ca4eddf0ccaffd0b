/*
 * Builds a fifteen-row player list for a ListView, with each row's points read from a local SQLite
 * table. onCreateView inflates the layout, keeps the ListView and then calls get_local_team on the
 * main thread. get_local_team walks the parallel arrays by index and asks get_local_points for
 * each player id's points. Each lookup opens and closes its own database through points_helper, so
 * one list costs fifteen separate queries.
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

public class Fantasy_fragment4 extends Fragment {
    View view;
    Fantasy_fragment1 context;
    /**
     * Index j in arr_name, REM1_ARRAY, arr_yourid and img describes one row, so these arrays must
     * stay in the same order and hold at least arr_name.length entries.
     */
    String[] arr_name = new String[]{"PLAYER 01", "PLAYER 02", "PLAYER 03","PLAYER 04","PLAYER 05",
            "PLAYER 06","PLAYER 07","PLAYER 08","PLAYER 09","PLAYER 10","PLAYER 11",
            "PLAYER 12","PLAYER 13","PLAYER 14","PLAYER 15",};
    String[] REM1_ARRAY = new String[]{"All Rounder", "All Rounder", "All Rounder", "BatsMan/Wk", "BatsMan", "All Rounder", "BatsMan",
            "All Rounder", "BatsMan", "BatsMan/Wk", "All Rounder", "All Rounder", "BatsMan", "BatsMan", "All Rounder",};
    String[] REM2_ARRAY = new String[]{"G", "H", "I", "J", "K","L","M","N","0","P","K","L","M","N","0",};
    String[] arr_yourid = new String[]{"60", "51", "58", "50", "55","57","53","56","52","47","54","46","48","59","49",};

    Integer[] img = {R.drawable.i60,R.drawable.i51,R.drawable.i58,R.drawable.i50,R.drawable.i55,R.drawable.i57,R.drawable.i53,R.drawable.i56,R.drawable.i52,
            R.drawable.i47,R.drawable.i54,R.drawable.i46,R.drawable.i48,R.drawable.i59,R.drawable.i49,
    };
    ListViewAdapter_fantasy adapter;
    ListView lv;
    static String NAME = "name";
    static String REM1 = "rem1";
    static String REM2 = "rem2";
    static String YOURID="yourid";
    static String IMG = "img";
    SQLiteDatabase db;

    JSONObject jsonobject;
    JSONArray jsonarray, jaary;
    ArrayList<HashMap<String, String>> arraylist;

    points_helper db_helper;
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fantasy_fragment_four, container, false);
        lv = (ListView) view.findViewById(R.id.listView);
        get_local_team();


        return view;
    }
    /**
     * If any array is shorter than arr_name, the out-of-range index throws, the catch logs it and
     * no adapter is set, so the list stays empty.
     */
    public void get_local_team()
    {


        arraylist = new ArrayList<>();
        try {
            for (int j = 0; j < arr_name.length; j++)
            {
                String player_points=get_local_points(arr_yourid[j]);
                HashMap<String, String> map = new HashMap<>();
                map.put(NAME, arr_name[j]);
                map.put(REM1, REM1_ARRAY[j]);
                // A player with no row in ppoints gets null here, so the text reads "Points :
                // null". If id "60" has 12 stored, the text reads "Points : 12".
                map.put(REM2, "Points : "+player_points);
                map.put(YOURID, arr_yourid[j]);
                map.put(IMG, String.valueOf(img[j]));
                arraylist.add(map);

            }
            adapter = new ListViewAdapter_fantasy(getActivity(),arraylist);
            lv.setAdapter(adapter);


        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
    }
    public String get_local_points(String  playerid)
    {
        String pointsN=null;
        try {
            db_helper = new points_helper(getActivity());
            db =db_helper.getWritableDatabase();
            String selectQuery = "select points " +
                    " from   ppoints " +
                    "where  playerid=?" ;
            Cursor c = db.rawQuery(selectQuery, new String[]{playerid});
            // If several rows share the playerid, each pass overwrites pointsN, so the last row
            // returned wins.
            if (c != null && c.moveToFirst()) {
                do {
                  pointsN=c.getString(c.getColumnIndex("points"));

                } while (c.moveToNext());
            }
            c.close();
            db.close();

            return pointsN;
        } catch (Exception e) {
            return pointsN;
        }

    }



}
