/*
 * Presents fifteen fixed players in a ListView. onCreateView starts get_data and returns the
 * fragment_two layout straight away. get_data creates one map per array index on a worker thread,
 * then attaches the finished list to the ListView through ListViewAdapter on the main thread. Rows
 * are looked up by the adapter with Fragmentone's keys, so the key strings declared here have to
 * equal those.
 */
package com.weldazo.lpl;

import android.os.AsyncTask;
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

public class Fragmenttwo extends Fragment {
    Fragmentone context;
    /**
     * Each index across arr_name, REM1_ARRAY, REM2_ARRAY and img forms one row, so the arrays must
     * stay aligned and hold at least fifteen entries.
     */
    String[] arr_name = new String[]{"PLAYER 42", "PLAYER 43", "PLAYER 44","PLAYER 45","PLAYER 46",
            "PLAYER 47","PLAYER 34","PLAYER 34","PLAYER 48","PLAYER 49","PLAYER 50",
            "PLAYER 51","PLAYER 52","PLAYER 53","PLAYER 54",};
    String[] REM1_ARRAY = new String[]{"123", "456", "789", "147", "258","1","2","3","4","5","123","456","789","147","258",};
    String[] REM2_ARRAY = new String[]{"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "G", "H", "I", "J",};
    Integer[] img = {R.drawable.ip18,R.drawable.ip21,R.drawable.ip22,R.drawable.i29,R.drawable.ip23,R.drawable.ip17,R.drawable.ip20,R.drawable.ip24,R.drawable.i27,
            R.drawable.ip16,R.drawable.i28,R.drawable.ip19,R.drawable.i30,R.drawable.i25,R.drawable.i26,
    };
    ListViewAdapter adapter;
    ListView lv;
    /**
     * The adapter reads through Fragmentone's constants, so these values only work while they
     * equal those strings.
     */
    static String NAME = "name";
    static String REM1 = "rem1";
    static String REM2 = "rem2";
    static String IMG = "img";


    JSONObject jsonobject;
    JSONArray jsonarray, jaary;
    ArrayList<HashMap<String, String>> arraylist;
    ListViewAdapter obj;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Starting the task first is harmless, because only onPostExecute touches the view, and it
        // runs after this method returns.
        new get_data().execute();
        return inflater.inflate(R.layout.fragment_two, container, false);

    }
    private class get_data extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            arraylist = new ArrayList<>();
            try {
                for (int j = 0; j < arr_name.length; j++) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(NAME, arr_name[j]);
                    map.put(REM1, REM1_ARRAY[j]);
                    map.put(REM2, REM2_ARRAY[j]);
                    // Images travel as decimal strings of resource ids, and Integer.parseInt in
                    // the adapter restores them.
                    map.put(IMG, String.valueOf(img[j]));
                    arraylist.add(map);
                }


            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {

            // onPostExecute runs on the main thread after onCreateView has returned, so getView()
            // is the inflated layout. It is null if the fragment's view is already gone, and then
            // there is no list to fill.
            if (getView() == null) {
                return;
            }
            lv = (ListView) getView().findViewById(R.id.listView);
            // doInBackground has finished by the time this runs, so the adapter receives the full
            // fifteen-row list.
            adapter = new ListViewAdapter(getActivity(), arraylist);
            lv.setAdapter(adapter);
        }
    }
}
