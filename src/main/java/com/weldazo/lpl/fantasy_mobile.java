/*
 * Signs a user in by mobile number. onCreate jumps to yourteam when default preferences already
 * hold a "mobile" entry; otherwise the button accepts exactly ten characters after trimming and
 * starts check_team and then check_user, both posting that mobile. check_team stores a "team_flag"
 * marker on success 1; check_user, on success 1, stores the mobile and starts get_ownername, which
 * saves owner and team and opens yourteam, while any other success value sends the entry to
 * fantasy_register. JSON failures give a "Server not available" toast and a null result.
 */
package com.weldazo.lpl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fantasy_mobile extends Activity {
EditText box_mobile;
ProgressDialog pDialog;
private static final String TAG_SUCCESS = "success";
private static final String TAG_MESSAGE = "message";
String owner_name,team,msg;
SharedPreferences.Editor e;
SharedPreferences sp;
JSONArray jaary;
JSONObject jsonobject;
JSONParser jsonParser = new JSONParser();
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.fantasy_mobile);
	
	box_mobile = (EditText) findViewById(R.id.mobile_editText);
	Button next_button = (Button) findViewById(R.id.mobile_button);
	 sp = PreferenceManager.getDefaultSharedPreferences(this);    
	
    // Any stored mobile counts as signed in; finish does not end onCreate, so the listener below
    // is still attached before the activity closes.
    if (sp.getString("mobile", null) != null) // already sign in before
    {
        
         Intent intent = new Intent(this,
                 yourteam.class);  // move directly to fantasy main screen
         startActivity(intent);
         finish();      
    }
   
	next_button.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Length is measured after trimming, so ten characters with surrounding spaces pass;
			// only the length is checked here, not that the characters are digits.
			if(box_mobile.getText().toString().trim().length() != 10)
			{
			Toast.makeText(fantasy_mobile.this, "Please enter  valid  mobile number !!", Toast.LENGTH_LONG).show();	
			
			}
			else
			{
				
				// check_team shows no dialog and only toasts on success; check_user owns the
				// progress dialog and decides where to go next.
				new check_team().execute();
				new check_user().execute();
				
			}
		}
	});
	
}
class check_team extends AsyncTask<String, String, String> {
	boolean failure = false;

	/**
	 * Stays 0 when the request fails before it is assigned, so onPostExecute then shows nothing.
	 */
	int success;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected String doInBackground(String... args) {
		try
		{
			 List<NameValuePair> params = new ArrayList<NameValuePair>();
			 params.add(new BasicNameValuePair("mobile", box_mobile.getText().toString().trim()));
			 Log.d("request!", "starting");
			 JSONObject json = jsonParser.makeHttpRequest(API_CLASS.CHECK_TEAM_API, "POST", params);
			 // checking success message
			 success = json.getInt(TAG_SUCCESS);
			 if (success == 1) 
			 {
				 
                    // store into preferences
					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(fantasy_mobile.this);
					SharedPreferences.Editor e = sp.edit();
					// Only a fixed marker string is stored, not the server message.
					e .putString("team_flag", "Team exists");
					e.commit();

                    return   json.getString(TAG_MESSAGE);
				   
			 }
			 else 
			 {
				 
				 return json.getString(TAG_MESSAGE);
			  }
		}
		catch (JSONException e) 
		{
	    // toasts must be shown from the UI thread
	    runOnUiThread(new Runnable() {
	    	@Override
	    	public void run() {
	    		Toast.makeText(getApplicationContext(),"Server not available", Toast.LENGTH_LONG).show();
	    	}
	    });

	    Log.d("Exception", e.getMessage());
	    return null;
		}
}
	
	protected void onPostExecute(String message) {
		super.onPostExecute(message);
		
		// Both conditions are needed: a non-1 reply still returns the server message, which this
		// task keeps silent.
		if ((message != null) && (success == 1)){
			
			Toast.makeText(fantasy_mobile.this, message, Toast.LENGTH_LONG).show();
			
		}
	}
	
}

/**
 * Writes the activity fields jsonobject, jaary, owner_name and team, which onPostExecute reads for
 * its toast.
 */
class get_ownername extends AsyncTask<String, String, String> {
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}
	@Override
	protected String doInBackground(String... args) {
		
		try{
		
		// Retrive JSON Objects
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("mobile", box_mobile.getText().toString().trim()));
		// Retrive JSON Objects
		jsonobject = jsonParser.makeHttpRequest(
				API_CLASS.GET_OWNER_API, "POST", param);
		// optJSONArray returns null rather than throwing when "owner" is absent or is not an
		// array.
		jaary = jsonobject.optJSONArray("owner");
		}
		catch(Exception e)
		{
			// If Log.d itself throws, as it does for a null message, the task returns null at
			// once; otherwise execution falls through to the loop below.
			try
			{
				Log.d("Exceccccc",e.getMessage());
			}
			catch(Exception e2)
			{
				e2.printStackTrace();
				return null;
			}
		}
		try
		{
			// Every element writes the same "owner" and "team" keys, so with several entries the
			// last one is what stays stored and shown.
			for (int i=0; i<jaary.length();i++)
			{
				JSONObject explrObject = jaary.getJSONObject(i);
				owner_name = explrObject.optString("owner");
				team = explrObject.optString("team");		
				 sp = PreferenceManager.getDefaultSharedPreferences(fantasy_mobile.this);
			     e = sp.edit();
				e.putString("owner", owner_name);	
				e.putString("team", team);	
				e.commit();		
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
		
}
	
	
	@Override
	protected void onPostExecute(String args) {
		super.onPostExecute(args);
				
				Toast.makeText(fantasy_mobile.this, " on mobile : owner name "+owner_name +"team name" +team, Toast.LENGTH_LONG).show();	
				// yourteam opens only now, once owner and team are stored.
				Intent i = new Intent(fantasy_mobile.this,yourteam.class);
				startActivity(i);
				finish();
	                    
	}}

class check_user extends AsyncTask<String, String, String> {
	boolean failure = false;
	int success;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// pDialog is an activity field, so this is the dialog dismissed in check_user's
		// onPostExecute.
		pDialog = new ProgressDialog(fantasy_mobile.this);
		pDialog.setMessage("Please wait...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
	}
	@Override
	protected String doInBackground(String... args) {
		try
		{
			 List<NameValuePair> params = new ArrayList<NameValuePair>();
			 params.add(new BasicNameValuePair("mobile", box_mobile.getText().toString().trim()));
			 Log.d("request!", "starting");
			 JSONObject json = jsonParser.makeHttpRequest(API_CLASS.CHECK_EXIST_USER_API, "POST", params);
			 // checking success message
			 success = json.getInt(TAG_SUCCESS);
			 if (success == 1) 
			 {
				 
                    // store into preferences
					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(fantasy_mobile.this);
					SharedPreferences.Editor e = sp.edit();
		            // Storing this key lets the next launch skip to yourteam through the check in
		            // onCreate.
		            e .putString("mobile", box_mobile.getText().toString().trim());
		            e.commit();

                    return   json.getString(TAG_MESSAGE);
				   
			 }
			 else 
			 {
				 
				 return json.getString(TAG_MESSAGE);
			  }
		}
		catch (JSONException e) 
		{
	    // toasts must be shown from the UI thread
	    runOnUiThread(new Runnable() {
	    	@Override
	    	public void run() {
	    		Toast.makeText(getApplicationContext(),"Server not available", Toast.LENGTH_LONG).show();
	    	}
	    });

	    Log.d("Exception", e.getMessage());
	    return null;
		}
}	
	protected void onPostExecute(String message) {
		// dismiss the dialog
		super.onPostExecute(message);
		pDialog.dismiss();
	// Null means the reply's JSON could not be read and the error toast is already queued.
	if(message == null){}	
			
	else 
	{
		Toast.makeText(fantasy_mobile.this, message, Toast.LENGTH_LONG).show();
		if(success == 1)
		{
		    // get_ownername starts only from here, after a confirmed user, and it is that task
		    // that opens yourteam.
		    new get_ownername().execute();
			//starts my team once the owner is stored.
		    
           SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(fantasy_mobile.this);
		   SharedPreferences.Editor e = sp.edit();
           e .putString("mobile", box_mobile.getText().toString().trim());
           e.commit();
			 
			
		}
		else // go to register activity
		{
			
			// An unregistered number goes to registration untrimmed under the "mobile" extra;
			// finish is not called, so this screen stays beneath it.
			Intent i = new Intent(fantasy_mobile.this,fantasy_register.class);
			Bundle b = new Bundle();
			b.putString("mobile", box_mobile.getText().toString());
			i.putExtras(b);
			startActivity(i);
	
			
			
		}
	}
	
	}
}




}
