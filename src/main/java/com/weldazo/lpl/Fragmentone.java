/*
 * Fills a ListView with fifteen hard-coded players, each with two remarks and an image.
 * onCreateView kicks off get_data and returns the inflated fragment_one layout. The background
 * step turns each index of the parallel arrays into a string map, and the main-thread step
 * attaches those maps to the ListView through ListViewAdapter. The static keys declared here are
 * the ones the adapter reads for rows from every fragment that uses it.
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

public class Fragmentone extends Fragment {
    Fragmentone context;
    /**
     * Row j is assembled from position j of arr_name, REM1_ARRAY, REM2_ARRAY and img, so the
     * arrays must line up and be no shorter than arr_name.
     */
    String[] arr_name = new String[]{"PLAYER 31", "PLAYER 16", "PLAYER 06","PLAYER 32","PLAYER 33",
            "PLAYER 34","PLAYER 35","PLAYER 36","PLAYER 37","PLAYER 38","PLAYER 19",
            "PLAYER 19","PLAYER 39","PLAYER 40","PLAYER 41",};
    String[] REM1_ARRAY = new String[]{"123", "456", "789", "147", "258","56","1","2","3","4","5","6","7","8","9",};
    String[] REM2_ARRAY = new String[]{"G", "H", "I", "J", "K", "L", "M", "N", "0", "P", "Q", "R", "S", "T", "U",};
    Integer[] img = {R.drawable.ip4,R.drawable.ip2,R.drawable.ip3,R.drawable.ip5,R.drawable.ip6,R.drawable.ip7,R.drawable.ip8,R.drawable.ip10,R.drawable.ip9,
            R.drawable.ip11,R.drawable.ip13,R.drawable.ip12,R.drawable.ip1,R.drawable.ip14,R.drawable.ip15,
    };
    ListViewAdapter adapter;
    ListView lv;
    /**
     * ListViewAdapter reads rows built by Fragmenttwo, Fragment_three and Fragmentfour with these
     * keys too, so their key strings must stay identical to these.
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
         // Runs asynchronously, and the list is attached later in onPostExecute once this method
         // has returned the view.
         new get_data().execute();
        return inflater.inflate(R.layout.fragment_one, container, false);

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
                    // The image id is kept as its decimal text, and the adapter parses it back to
                    // an int.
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
            // The adapter keeps a reference to arraylist, which doInBackground has fully built by
            // the time this runs.
            adapter = new ListViewAdapter(getActivity(), arraylist);
            lv.setAdapter(adapter);
        }
    }
}
