package com.weldazo.lpl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class current_matches extends Activity {
	ListView listview;
	JSONParser jsonParser = new JSONParser();
	JSONObject jsonobject;
	JSONArray jsonarray,jaary;
	current_matches_adapter adapter;
	ProgressDialog mProgressDialog;
	ArrayList<HashMap<String, String>> arraylist;
	static String TEAM1 = "team1";
	static String TEAM2 = "team2";
	static String TDATE = "tdate";
	static String MATCHID = "matchid";
	static String FLAG1 = "flag1";
	static String FLAG2 = "flag2";
	static  String CURR_INNING ="cur_inning";
	public static int width, height;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.current_matches);
		
		//**********************getting size of screen **********************//
		
		Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;
		
		// Execute DownloadJSON AsyncTask
		new DownloadJSON().execute();
	}

	private class DownloadJSON extends AsyncTask<Void, Void, Void> {
		
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// Create a progressdialog
			mProgressDialog = new ProgressDialog(current_matches.this);
			// Set progressdialog message
			mProgressDialog.setMessage("LOADING...");
			mProgressDialog.setIndeterminate(false);
			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Create an array
			arraylist = new ArrayList<HashMap<String, String>>();
			
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			// Retrieve JSON Objects from the given URL address
				jsonobject = jsonParser.makeHttpRequest(
						API_CLASS.CURRENT_MATCHES_API, "POST", param);
				
			try {
				
				// Locate the array name in JSON
				jsonarray = jsonobject.getJSONArray("matches");

				for (int i = 0; i < jsonarray.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					jsonobject = jsonarray.getJSONObject(i);
					
					// Retrive JSON Objects
					map.put(TEAM1, jsonobject.getString(TEAM1));
					map.put(TEAM2, jsonobject.getString(TEAM2));
					map.put(TDATE, jsonobject.getString(TDATE));
					map.put(MATCHID, jsonobject.getString(MATCHID));
					map.put(FLAG1, jsonobject.getString(FLAG1));
					map.put(FLAG2, jsonobject.getString(FLAG2));
					map.put(CURR_INNING, jsonobject.getString(CURR_INNING));
					// Set the JSON Objects into the array
					arraylist.add(map);
				}
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			// Locate the listview in current_matches.xml
			listview = (ListView) findViewById(R.id.listview);
			// Pass the results into current_matches_adapter
			adapter = new current_matches_adapter(current_matches.this,arraylist);
			// Set the adapter to the ListView
			listview.setAdapter(adapter);
			// Close the progressdialog, unless the activity is destroyed and the dialog's window
			// with it, where dismissing would throw
			if (!isDestroyed()) {
				mProgressDialog.dismiss();
			}
		}
	}

}
