/*
 * Verifies a PIN for the mobile number carried in the launching intent. The button handler reads
 * that number from the extras, rejects entries shorter than four characters and otherwise starts
 * check_pin, which shows a non-cancelable progress dialog and posts pin and mobile to the
 * check-pin endpoint. On success 1 the mobile is saved in default shared preferences;
 * onPostExecute toasts the server message and opens yourteam, closing this screen, only when
 * success was 1.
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

public class confirm_fant_account extends Activity {
EditText pin_box;
private static final String TAG_SUCCESS = "success";
private static final String TAG_MESSAGE = "message";
JSONParser jsonParser = new JSONParser();
ProgressDialog pDialog;
String mobile ;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.confirm_fant_account);
	pin_box = (EditText) findViewById(R.id.editText1);
	Button confirm_button = (Button) findViewById(R.id.button1);
	confirm_button.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			Intent i = getIntent();
			  Bundle b = i.getExtras();
			  // The launching intent must carry a "mobile" extra; it is read into the field on
			  // every click, before check_pin starts, so doInBackground trims the value from this
			  // click.
			  mobile = b.getString("mobile");			// retrieve mobile number.
			// Only a lower bound is checked: "123" is rejected, while a longer entry such as
			// "12345" is sent as is.
			if(pin_box.getText().toString().length() < 4)
			{
				Toast.makeText(confirm_fant_account.this, "Please  Enter  4 Digit Pin.", Toast.LENGTH_LONG).show();
			}
			else 
			{
				
			new check_pin().execute();
			}
		}
	});
	
	
}
class check_pin extends AsyncTask<String, String, String> {
	boolean failure = false;
	/**
	 * Set on the background thread and read in onPostExecute to decide whether to open yourteam.
	 */
	int success;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pDialog = new ProgressDialog(confirm_fant_account.this);
		pDialog.setMessage("verifying your pin");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(false);
		pDialog.show();
	}
	@Override
	protected String doInBackground(String... args) {
		try
		{
			 List<NameValuePair> params = new ArrayList<NameValuePair>();
			 
			 params.add(new BasicNameValuePair("pin", pin_box.getText().toString().trim()));
			 params.add(new BasicNameValuePair("mobile",mobile.trim()));
			 Log.d("request!", "starting");
			 JSONObject json = jsonParser.makeHttpRequest(API_CLASS.CHECK_PIN_API, "POST", params);
			 // A missing or non-integer "success" key throws JSONException, so the catch below
			 // returns null.
			 success = json.getInt(TAG_SUCCESS);
			 if (success == 1) 
			 {
				    // fantasy_mobile treats any stored "mobile" as already signed in and skips
				    // straight to yourteam on its next launch.
				    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(confirm_fant_account.this);
					SharedPreferences.Editor e = sp.edit();
		            e .putString("mobile", mobile.trim());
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
		// Null means the reply's JSON could not be read and the error toast is already queued, so
		// nothing more is shown.
		if(message == null){
		
		}	
			
	else 
	{
		Toast.makeText(confirm_fant_account.this, message, Toast.LENGTH_LONG).show();
		if(success == 1)
		{
			
			
			Intent i = new Intent(confirm_fant_account.this,yourteam.class);
			startActivity(i);
			finish();
			
		}
	}
	}
}
}
