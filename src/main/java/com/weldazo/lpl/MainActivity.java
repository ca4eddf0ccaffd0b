/*
 * Home menu screen that first opens the matches list and then wires four buttons to the matches,
 * standings, core group and team screens. When preferences hold "gcm_register", it starts two
 * background tasks. marquee_text fetches a banner title, text and stop flag. DownloadJSON replaces
 * the local points table with server data. Without that preference it opens RegisterActivity
 * instead. The three AsyncTasks share the activity's jsonParser, jsonobject, jaary, sp and editor
 * fields, and get_ownername writes owner and team into preferences before yourteam opens.
 */
package com.weldazo.lpl;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

	ImageButton score, teams_button;
	ImageButton core_group_button, your_team;
	Intent intent;
	String mobile, team, owner_name;

	TextView marquee;
	String marquee_title, marquee_desc,stop_flag;

	JSONParser jsonParser = new JSONParser();
	JSONObject jsonobject;
	JSONArray jsonarray;
	points_helper db_helper;
	SQLiteDatabase db;

	SharedPreferences sp;
	SharedPreferences.Editor editor;

	JSONArray  jaary;
	 String pattern;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		
		// The matches list opens on top of this menu, so Back from it shows the menu.
		intent = new Intent(this, current_matches.class);
		startActivity(intent);

		score = (ImageButton) findViewById(R.id.button1);
		teams_button = (ImageButton) findViewById(R.id.button2);

		core_group_button = (ImageButton) findViewById(R.id.button4);
		your_team = (ImageButton) findViewById(R.id.button3);

		marquee=(TextView) findViewById(R.id.textView2);
		
		   
	   sp=PreferenceManager.getDefaultSharedPreferences(this);
		
	  // The tasks run only when the "gcm_register" preference exists.
	  if(sp.getString("gcm_register", null)!=null){
		  new marquee_text().execute();
		  new DownloadJSON().execute();
	  }
	  else {
		  intent = new Intent(this, RegisterActivity.class);
			Bundle data=new Bundle();
		    // RegisterActivity reads this extra under the key "mobile" and continues only when it
		    // is non-blank.
		    data.putString("mobile","5550100000");
			intent.putExtras(data);
			startActivity(intent);
	  }
	 
		score.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(MainActivity.this, current_matches.class);
				startActivity(intent);

			}
		});

		teams_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				intent = new Intent(MainActivity.this, Team_standings.class);
				startActivity(intent);

			}
		});

		core_group_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				intent = new Intent(MainActivity.this, core_group.class);
				startActivity(intent);
			}
		});

		your_team.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// get_ownername runs in the background and opens yourteam once owner and team are
				// written to preferences.
				if (sp.getString("mobile", null) != null) {
					
					
					new get_ownername().execute();
					
					
				} else {

					intent = new Intent(MainActivity.this,
							fantasy_mobile.class);
					startActivity(intent);
				}

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// moveTaskToBack keeps this activity alive behind other apps; the key event is then
			// also passed on to the default handling.
			moveTaskToBack(true);
		}
		return super.onKeyDown(keyCode, event);
	}

	private class DownloadJSON extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			db_helper = new points_helper(MainActivity.this);
			db = db_helper.getWritableDatabase();
			// The points table is emptied before the request, so if the fetch or parse fails it
			// stays empty until a later run succeeds.
			db_helper.delete_all();
			List<NameValuePair> param = new ArrayList<NameValuePair>();
			jsonobject = jsonParser.makeHttpRequest(
					API_CLASS.PLAYER_POINTS_API, "POST", param);
			try {
				// Locate the array name in JSON

				jsonarray = jsonobject.getJSONArray("points");

				for (int i = 0; i < jsonarray.length(); i++) {
					jsonobject = jsonarray.getJSONObject(i);

					// Each element of "points" becomes one local row of its id and point strings.
					db_helper.insert_points(jsonobject.getString("id"),
							jsonobject.getString("point"));

				}
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
		}
	}

	class get_ownername extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			sp = PreferenceManager
					.getDefaultSharedPreferences(MainActivity.this);
			// Read on the UI thread so doInBackground can send it as the "mobile" form field.
			mobile = sp.getString("mobile", null);

		}

		protected String doInBackground(String... args) {
			try {
				List<NameValuePair> param = new ArrayList<NameValuePair>();
				param.add(new BasicNameValuePair("mobile", mobile));

				jsonobject = jsonParser.makeHttpRequest(
						API_CLASS.GET_OWNER_API, "POST", param);
				
			
				
				
				// optJSONArray gives null when "owner" is absent or not an array; the loop then
				// throws into the catch below, nothing is saved, and yourteam still opens.
				jaary = jsonobject.optJSONArray("owner");

			} catch (Exception e) {
				try {
					// Log.d throws when the message is null, in which case the task returns at
					// once; otherwise it carries on to the loop with whatever jaary holds.
					Log.d("Exceccccc", e.getMessage());
				} catch (Exception e1) {
					e1.printStackTrace();
					return null;
				}
			}
			try {
				// Each element overwrites the same two keys, so with several owner entries only
				// the last one remains in preferences.
				for (int i = 0; i < jaary.length(); i++) {

					JSONObject c = jaary.getJSONObject(i);

					owner_name = c.optString("owner");
					team = c.optString("team");

					sp = PreferenceManager
							.getDefaultSharedPreferences(MainActivity.this);
					editor = sp.edit();
					editor.putString("owner", owner_name);
					editor.putString("team", team);
					editor.commit();

				}

			}

			catch (Exception e) {

				e.printStackTrace();

			}

			return null;

		}

		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// Runs after every outcome of doInBackground, so yourteam opens whether or not owner
			// and team were saved.
			Intent i = new Intent(MainActivity.this, yourteam.class);
			startActivity(i);

		}
	}
	
	
	
	
	class marquee_text extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			

		}

		protected String doInBackground(String... args) {
			try {
				List<NameValuePair> param = new ArrayList<NameValuePair>();

				jsonobject = jsonParser.makeHttpRequest(
						API_CLASS.MARQUEE_TEXT_API, "POST", param);
				
			
				
				
				jaary = jsonobject.optJSONArray("info");

			} catch (Exception e) {
				try {
					Log.d("Exceccccc", e.getMessage());
				} catch (Exception e1) {
					e1.printStackTrace();
					return null;
				}
			}
			try {
				// As with the owner data, a later "info" entry replaces the title, text and stop
				// flag of an earlier one.
				for (int i = 0; i < jaary.length(); i++) {

					JSONObject c = jaary.getJSONObject(i);

					 marquee_title = c.optString("title");
					 marquee_desc = c.optString("text");
                    stop_flag=c.optString("stop");
					
					sp = PreferenceManager
							.getDefaultSharedPreferences(MainActivity.this);
					editor = sp.edit();
					editor.putString("stop", stop_flag);
					editor.commit();
					
					

				}

			}

			catch (Exception e) {

				e.printStackTrace();

			}

			return null;

		}

		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			
			try{
				// If no info arrived, marquee_title is null, length() throws, and the empty catch
				// leaves the marquee as laid out. Example: title "Rain" gives len 4, so only
				// characters 0 to 3 turn red and bold, while " : " and the text keep the default
				// style.
				int len=marquee_title.length();	
				
				if(len>0){
				// Title in bold red, followed by the description
				Spannable WordtoSpan = new SpannableString(marquee_title+" : "+
						marquee_desc);

				WordtoSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, len,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				WordtoSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
						0, len, 0);

				marquee.setText(WordtoSpan);
				}
				else {
					
					// INVISIBLE hides the banner but keeps its space in the layout.
					marquee.setVisibility(View.INVISIBLE);
				}
			}
			
			catch(Exception e){
				
			}
			
			
		}
	}


}
