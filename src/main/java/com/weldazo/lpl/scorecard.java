/*
 * Shows one innings of a match as a totals line with run rate, a batting list and a bowling list.
 * Each part is filled by its own AsyncTask, which posts the match id and innings from the
 * launching intent. All three tasks start in onCreate, then again from a Timer started in onResume
 * and cancelled in onPause. The first timed refresh comes 30 seconds after resuming, then one
 * every minute. Timer threads can't touch views, so each tick posts to a main-thread Handler that
 * starts the tasks. The tasks leave results in fields that their onPostExecute methods read.
 */
package com.weldazo.lpl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class scorecard extends Activity {

	/**
	 * Created by each batting task and dismissed when that task finishes.
	 */
	ProgressDialog mProgressDialog;
	public scorecard_adapter adapter;
	public bowling_card_adapter adapter_bowling;
	ListView listview;
	/**
	 * arraylist1 holds batting rows and arraylist2 bowling rows. Each task swaps in a new list
	 * before filling it, then builds a new adapter on it.
	 */
	ArrayList<HashMap<String, String>> arraylist1;
	ArrayList<HashMap<String, String>> arraylist2;

	JSONParser jsonParser = new JSONParser();
	/**
	 * Scratch fields shared by all three tasks. Each task reassigns them from its own response
	 * before reading.
	 */
	JSONObject jsonobject;
	JSONArray jsonarray, jaary;
	Timer timer;
	TimerTask timertask;
    
	// batting scorecard --------------------------------------//
	static String FOURS = "fours";
	static String SIXES = "six";
	static String BALLS = "balls";
	static String RUNS = "run";
	static String OUT_WAY = "desc";
	static String PLAYERNAME = "pname";

	// bowling scorecard --------------------------//

	static String WKTS="wkts";
	static String RUN="run";
	static String DOTTS="dotts";
	static String OVER="over";
	static String BOWLER_NAME="bowler";
	
	TextView t_total, t_extras, t_extras_total, t_runrate;
	/**
	 * total, extras, wkts and overs are filled by inning_total. team_name comes from the intent
	 * and prefixes the totals line.
	 */
	String total, extras, wkts, overs, matchid, inning, team_name;

	/**
	 * Built on the main thread with the activity, so runnables posted to it run there.
	 */
	final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scorecard);

		Intent i = getIntent();
		// Extras "id", "inning" and "tname". Every task calls inning.trim(), so "inning" must be
		// present.
		matchid = i.getStringExtra("id");
		inning = i.getStringExtra("inning");
		team_name = i.getStringExtra("tname");

		t_total = (TextView) findViewById(R.id.team_total);
		t_extras = (TextView) findViewById(R.id.extras);
		t_extras_total = (TextView) findViewById(R.id.total_team_extras);
		t_runrate = (TextView) findViewById(R.id.runrate);
		

		// The three tasks are independent; only the batting task shows a progress dialog.
		new inning_total().execute();
		new DownloadJSON_batting().execute();
		new DownloadJSON_bowling().execute();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		startTimer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stoptimertask();
	}

	public void startTimer() {
		timer = new Timer();
		initializeTimerTask();
		// First run after 30000 ms, then every 60000 ms until cancelled.
		timer.schedule(timertask, 30000, 60000);
	}

	public void stoptimertask() {
		if (timer != null) {
			// Cancelling stops future runs, and the null lets a repeated pause skip the call.
			timer.cancel();
			timer = null;
		}
	}

	public void initializeTimerTask() {
		timertask = new TimerTask() {
			public void run() {
				// AsyncTask.execute must be called on the main thread, hence the hop through the
				// Handler.
				handler.post(new Runnable() {
					public void run() {
						new inning_total().execute();
						new DownloadJSON_batting().execute();
						new DownloadJSON_bowling().execute();
					}
				});
			}
		};
	}

	// innings total

	private class inning_total extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {

			List<NameValuePair> param = new ArrayList<NameValuePair>();

			param.add(new BasicNameValuePair("id", matchid));
			param.add(new BasicNameValuePair("inning", inning.trim()));

			jsonobject = jsonParser.makeHttpRequest(
					API_CLASS.INNING_TOTAL_API, "POST", param);
			try {

				// Only the last entry of "info" survives the loop. An empty array leaves the
				// values from the previous refresh.
				jsonarray = jsonobject.getJSONArray("info");

				for (int i = 0; i < jsonarray.length(); i++) {
					jsonobject = jsonarray.getJSONObject(i);

					total = jsonobject.getString("total");
					wkts = jsonobject.getString("wkts");
					extras = jsonobject.getString("extras");
					overs = jsonobject.getString("overs");

				}

			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}

			return null;
		}

		
		@Override
		protected void onPostExecute(Void args) {
			try{
			// Only total gets a default; wkts, extras and overs print as "null" until a reply sets
			// them.
			if (total == null) {
				total = "0";
			}

			t_total.setText(team_name + "(" + total + "/" + wkts + " " + overs
					+ " ovr)");
			t_extras.setText("Extras : " + extras + " (Ovr : " + overs + ")");
			t_extras_total.setText("Total : " + total + "/" + wkts);
			// Run rate is total / overs as floats, cut to 4 characters: 125/20 gives "6.25" and
			// 100/3 gives "33.333332", shown as "33.3". Overs are written overs.balls, so 9.4
			// counts as 9 and 4/6 overs. Overs of 0 gives "Infinity", shown as "Infi".
			// Unparseable numbers throw, and the catch leaves the earlier text in place.
			float ovr = Float.parseFloat(overs);
			ovr = (int) ovr + Math.round((ovr - (int) ovr) * 10) / 6f;
			String rate = String.valueOf(Float.parseFloat(total) / ovr);
			t_runrate.setText("RunRate : "
					+ rate.substring(0, Math.min(4, rate.length())));

			}catch(Exception e){
				
		}
	
		}
	}
	
	
	// bowling  table
	
	
	private class DownloadJSON_bowling extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			arraylist2 = new ArrayList<HashMap<String, String>>();

			List<NameValuePair> param = new ArrayList<NameValuePair>();

			param.add(new BasicNameValuePair("id", matchid));
			param.add(new BasicNameValuePair("inning", inning.trim()));

			jsonobject = jsonParser.makeHttpRequest(API_CLASS.BOWLINGCARD_API,
					"POST", param);

			Log.d("BOWLING DDDDATAAAAA   ", jsonobject.toString());
			try {

				// A JSONException partway through keeps the rows added so far, so the list shows
				// those rows only.
				jsonarray = jsonobject.getJSONArray("bowl_card");

				for (int i = 0; i < jsonarray.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					jsonobject = jsonarray.getJSONObject(i);

					map.put(BOWLER_NAME, jsonobject.getString(BOWLER_NAME));
					map.put(OVER, jsonobject.getString(OVER));
					map.put(DOTTS, jsonobject.getString(DOTTS));
					map.put(RUN, jsonobject.getString(RUN));
					map.put(WKTS, jsonobject.getString(WKTS));

					arraylist2.add(map);

				}

			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			
			// Binds to listview1, while batting uses listview. A new adapter replaces the old one
			// on each refresh.
			listview = (ListView) findViewById(R.id.listview1);

			adapter_bowling = new bowling_card_adapter(scorecard.this,arraylist2);

			listview.setAdapter(adapter_bowling);
			
			
		}
	}
	

// batting scorecard 
	
	private class DownloadJSON_batting extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(scorecard.this);
			mProgressDialog.setMessage("LOADING...");
			mProgressDialog.setIndeterminate(false);

			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			arraylist1 = new ArrayList<HashMap<String, String>>();

			List<NameValuePair> param = new ArrayList<NameValuePair>();

			param.add(new BasicNameValuePair("id", matchid));
			param.add(new BasicNameValuePair("inning", inning.trim()));

			jsonobject = jsonParser.makeHttpRequest(API_CLASS.SCORECARD_API,
					"POST", param);
			try {

				// Rows come from the "score" array; each field is read with the key of the same
				// name.
				jsonarray = jsonobject.getJSONArray("score");

				for (int i = 0; i < jsonarray.length(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					jsonobject = jsonarray.getJSONObject(i);

					map.put(PLAYERNAME, jsonobject.getString(PLAYERNAME));
					map.put(RUNS, jsonobject.getString(RUNS));
					map.put(BALLS, jsonobject.getString(BALLS));
					map.put(SIXES, jsonobject.getString(SIXES));
					map.put(FOURS, jsonobject.getString(FOURS));
					map.put(OUT_WAY, jsonobject.getString(OUT_WAY));

					arraylist1.add(map);

				}

			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void args) {

			listview = (ListView) findViewById(R.id.listview);

			adapter = new scorecard_adapter(scorecard.this, arraylist1);

			// Rows aren't clickable, so taps on the batting list do nothing.
			listview.setClickable(false);
			listview.setAdapter(adapter);
			// A destroyed activity has lost the dialog's window, and dismissing it would throw.
			if (!isDestroyed()) {
				mProgressDialog.dismiss();
			}
		}
	}

}
