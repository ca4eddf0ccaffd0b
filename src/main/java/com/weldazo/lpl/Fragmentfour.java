/*
 * Lists fifteen fixed players with two remarks and a picture each. onCreateView launches get_data
 * and returns the fragment_four layout. doInBackground fills arraylist with one map per index of
 * the parallel arrays, and onPostExecute binds that list to the layout's ListView through
 * ListViewAdapter. The adapter looks values up with Fragmentone's key constants, so the keys
 * declared here must keep the same strings.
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

public class Fragmentfour extends Fragment {
    Fragmentone context;
    /**
     * The four arrays are read in step by the same index, so each must have at least fifteen
     * entries in matching order.
     */
    String[] arr_name = new String[]{"PLAYER 01", "PLAYER 02", "PLAYER 03","PLAYER 04","PLAYER 05",
            "PLAYER 06","PLAYER 07","PLAYER 08","PLAYER 09","PLAYER 10","PLAYER 11",
            "PLAYER 12","PLAYER 13","PLAYER 14","PLAYER 15",};
    String[] REM1_ARRAY = new String[]{"123", "456", "789", "147", "258","123","456","789","147","258","1","2","3","4","5",};
    String[] REM2_ARRAY = new String[]{"G", "H", "I", "J", "K", "L", "M", "N", "0", "P", "K", "L", "M", "N", "0",};
    Integer[] img = {R.drawable.i60,R.drawable.i51,R.drawable.i58,R.drawable.i50,R.drawable.i55,R.drawable.i57,R.drawable.i53,R.drawable.i56,R.drawable.i52,
            R.drawable.i47,R.drawable.i54,R.drawable.i46,R.drawable.i48,R.drawable.i59,R.drawable.i49,
    };
    ListViewAdapter adapter;
    ListView lv;
    /**
     * These must match Fragmentone.NAME, REM1, REM2 and IMG, which are the keys ListViewAdapter
     * actually reads.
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
        // Launched on every onCreateView, so a recreated view rebuilds the list from scratch.
        new get_data().execute();
        return inflater.inflate(R.layout.fragment_four, container, false);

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
                    // The resource id becomes a decimal string, which the adapter turns back into
                    // an int for setImageResource.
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
            // arraylist is complete here because onPostExecute only runs after doInBackground has
            // returned.
            adapter = new ListViewAdapter(getActivity(), arraylist);
            lv.setAdapter(adapter);
        }
    }
}
