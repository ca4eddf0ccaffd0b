/*
 * Registers a user for the fantasy game. The name, mobile number and team name from the form are
 * posted to the sign-up endpoint by a background task, and the server's message is shown. On
 * success, the team name is stored in default shared preferences under "team". The screen then
 * opens confirm_fant_account with the mobile number and finishes. The mobile field can be
 * prefilled from a "mobile" extra on the launching intent.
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
import org.json.JSONException;
import org.json.JSONObject;

public class fantasy_register extends Activity {
	
	
	/**
	 * Created in sign_up's onPreExecute and dismissed in its onPostExecute, so there is one dialog
	 * per submission.
	 */
	ProgressDialog pDialog;
	
	JSONParser jsonParser = new JSONParser();
      /**
       * Taken from the launching intent's "mobile" extra, and stays null when none was passed.
       */
      String mobile;
	
	EditText name_box,mobile_box,team_name_box;
	Button button_submit;
	
	/**
	 * Keys read from the sign-up reply: an integer success flag and a message text.
	 */
	private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";
     
     
     /**
      * Used only after a successful sign-up, to store the team name under "team".
      */
     SharedPreferences  sp;
     SharedPreferences.Editor e;
     

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fantasy_register);
		
		// UI CONTROLLER
		
		 name_box = (EditText) findViewById(R.id.name_editText);
		 mobile_box = (EditText) findViewById(R.id.mobile_editText2);
		 team_name_box = (EditText) findViewById(R.id.team_editText3);
		 button_submit = (Button) findViewById(R.id.team_submit);
		 
		 // Without an extras bundle getExtras() returns null and the call throws. The catch then
		 // leaves the mobile field blank.
		 try{ 
				Intent i = getIntent();
				mobile = i.getExtras().getString("mobile");
				mobile_box.setText(mobile);
			   }catch(Exception e){}
		 
		 	 // SUBMIT	
				button_submit.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
					// Name and team must be non-empty, checked without trimming. The mobile number
					// must be exactly 10 characters after trimming, so " 9876543210 " passes.
					if(name_box.getText().length()!=0	
					   && mobile_box.getText().toString().trim().length()==10
					   && team_name_box.getText().length()!=0){
					
					// An AsyncTask instance can run only once, so each tap builds a new one.
					new sign_up().execute();
					}
					else{
						Toast.makeText(fantasy_register.this, "please  fill  correct details !!", Toast.LENGTH_LONG).show();
					}
						
					}
				});
		 
		
	}

	
	
 /**
  * Posts the form, returns the server message, and on success saves the team and moves on to
  * confirmation.
  */
 class sign_up extends AsyncTask<String, String, String>{
	
	/**
	 * Set in doInBackground and read in onPostExecute to decide whether to leave this screen. It
	 * stays 0 when the reply can't be parsed.
	 */
	int success;
	boolean failure = false;
	
@Override
protected void onPreExecute() {
	
	super.onPreExecute();
	pDialog = new ProgressDialog(fantasy_register.this);
	pDialog.setMessage("creating your account...");
	pDialog.setIndeterminate(false);
	// Non-cancelable, so the dialog stays up until the request returns.
	pDialog.setCancelable(false);
	pDialog.show();
}

    @Override
	protected String doInBackground(String... arg0) {
    	
    	try{ 
    		      List<NameValuePair> params = new ArrayList<NameValuePair>();
    	          // Values are trimmed, matching the trimmed length check on the mobile number.
    	          params.add(new BasicNameValuePair("name", name_box.getText().toString().trim()));
    	          params.add(new BasicNameValuePair("mobile", mobile_box.getText().toString().trim()));
    	          params.add(new BasicNameValuePair("team", team_name_box.getText().toString().trim()));
    	          Log.d("request!", "starting");
    	          
    	          JSONObject json = jsonParser.makeHttpRequest(
    	        		  API_CLASS.SIGN_UP_API, "POST", params);
    	          
    	          Log.d("creating account", json.toString());
    	          // Both branches return the message; the flag only changes what onPostExecute
    	          // does. A missing key throws JSONException, which is logged, and null is
    	          // returned.
    	          success = json.getInt(TAG_SUCCESS);
    	          if (success == 1) {
    		          
    	              return json.getString(TAG_MESSAGE);
    	              }
    	          
    	          else {
    		          
    		          return  json.getString(TAG_MESSAGE);
    		          
    	          }
    		
		
	} catch (JSONException e) {
		Log.d("Exception", e.getMessage());
	}
		
		// Null tells onPostExecute there is no message, so it only closes the dialog.
		return null;
}
	@Override
	protected void onPostExecute(String message){
		super.onPostExecute(message);
		pDialog.dismiss();
    	if (message != null){

    		Toast.makeText(fantasy_register.this, message, Toast.LENGTH_LONG).show();
         if(success==1){
        	 
        	 
        	  sp= PreferenceManager
      	            .getDefaultSharedPreferences(fantasy_register.this);
      	   e = sp.edit();
      	  e.putString("team",     
      	          team_name_box.getText().toString());
      	  // commit() writes synchronously, so the value is stored before the next screen starts.
      	  e.commit();
        	 
        	 Toast.makeText(fantasy_register.this, message, Toast.LENGTH_LONG).show();
        	 
        	 // Passes the trimmed mobile number on. finish() removes this form from the back
        	 // stack.
        	 Intent i = new Intent(fantasy_register.this, confirm_fant_account.class);
             Bundle b = new Bundle();
             b.putString("mobile", mobile_box.getText().toString().trim());
             i.putExtras(b);
        	 startActivity(i);
        	 finish();
         }
    	}
}
	
	
	
	
}
	
	
	
}
