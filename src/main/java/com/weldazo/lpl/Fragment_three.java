/*
 * Shows a fixed fifteen-row player list. onCreateView starts the get_data task and returns the
 * inflated layout. The task builds one string map per player off the main thread, and
 * onPostExecute then finds the ListView on the main thread and hands it the list through
 * ListViewAdapter. The map keys must equal Fragmentone's constants, because the adapter reads
 * every row through Fragmentone.NAME, REM1, REM2 and IMG.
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

public class Fragment_three extends Fragment {
    Fragmentone context;
    /**
     * Index j of each array belongs to the same row, so reordering one array mismatches names,
     * remarks and pictures.
     */
    String[] arr_name = new String[]{"PLAYER 16", "PLAYER 17", "PLAYER 18","PLAYER 19","PLAYER 20",
            "PLAYER 21","PLAYER 22","PLAYER 23","PLAYER 24","PLAYER 25","PLAYER 26",
            "PLAYER 27","PLAYER 28","PLAYER 29","PLAYER 30",};
    String[] REM1_ARRAY = new String[]{"123", "456", "789", "147", "258","1","2","3","4","5","123","456","789","147","258",};
    /**
     * This array holds sixteen entries, but the loop stops at arr_name.length, so the sixteenth is
     * never shown.
     */
    String[] REM2_ARRAY = new String[]{"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "G", "H", "I", "J", "K","L",};
    Integer[] img = {R.drawable.i36,R.drawable.i42,R.drawable.i41,R.drawable.i34,R.drawable.i40,R.drawable.i39,R.drawable.i35,R.drawable.i45,R.drawable.i43,
            R.drawable.i37,R.drawable.i33,R.drawable.i31,R.drawable.i38,R.drawable.i44,R.drawable.i32,
    };
    ListViewAdapter adapter;
    ListView lv;
    /**
     * These are the same strings as Fragmentone's keys, and changing one here stops the adapter
     * finding that value.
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
        // The task starts before the layout exists. Its result is only applied in onPostExecute,
        // which runs after this method has returned.
        new get_data().execute();
        return inflater.inflate(R.layout.fragment_three, container, false);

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
                    // The drawable id is stored as text because the row map holds only strings,
                    // and ListViewAdapter parses it back with Integer.parseInt.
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
            adapter = new ListViewAdapter(getActivity(), arraylist);
            lv.setAdapter(adapter);
        }
    }
}
