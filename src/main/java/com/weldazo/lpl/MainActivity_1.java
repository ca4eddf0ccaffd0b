/*
 * When it starts, the screen runs one background registration. It gets a push registration id,
 * then posts it with the "mobile" extra of the launching intent to SERVER_URL. Each step is
 * reported through displayMessage broadcasts, which the receiver appends to the on-screen label.
 * The receiver is registered in onCreate, before the task starts, so the task's first messages
 * reach the label. It is unregistered in onDestroy.
 */
package com.weldazo.lpl;

import static com.weldazo.lpl.CommonUtilities.DISPLAY_MESSAGE_ACTION;
import static com.weldazo.lpl.CommonUtilities.EXTRA_MESSAGE;
import static com.weldazo.lpl.CommonUtilities.SENDER_ID;
import static com.weldazo.lpl.CommonUtilities.SERVER_URL;
import static com.weldazo.lpl.CommonUtilities.displayMessage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the device with the push service and the mobile with the app server, shows each step,
 * and on success stores the registration id as "gcm_register" and opens MainActivity.
 */
public class MainActivity_1 extends Activity {

	TextView lblMessage;
	String mobile;
	JSONParser jsonParser = new JSONParser();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_status);
		lblMessage = (TextView) findViewById(R.id.lblMessage);
		registerReceiver(mHandleMessageReceiver, new IntentFilter(DISPLAY_MESSAGE_ACTION),
				Context.RECEIVER_NOT_EXPORTED);

		// The launching intent must carry extras, or getExtras() returns null and this line
		// throws.
		mobile = getIntent().getExtras().getString("mobile");
		new register().execute();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mHandleMessageReceiver);
		super.onDestroy();
	}

	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each broadcast message becomes one line of the label, on the main thread where
			// receivers run.
			lblMessage.append(intent.getExtras().getString(EXTRA_MESSAGE) + "\n");
		}
	};

	/**
	 * Returns the registration id once the server has stored it, else null.
	 */
	class register extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... args) {
			Context context = MainActivity_1.this;
			displayMessage(context, "Registering device with the push service...");
			String regId;
			try {
				// A blocking network call, which is why this runs in doInBackground.
				regId = GoogleCloudMessaging.getInstance(context).register(SENDER_ID);
			} catch (IOException e) {
				displayMessage(context, "Push registration failed: " + e.getMessage());
				return null;
			}
			displayMessage(context, "Registering mobile " + mobile + " on the server...");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("regId", regId));
			// JSONParser returns an object with no keys on any failure. getInt then throws, and
			// the catch below reports the server as not available.
			JSONObject json = jsonParser.makeHttpRequest(SERVER_URL, "POST", params);
			try {
				int success = json.getInt("success");
				displayMessage(context, json.getString("message"));
				// For a reply such as {"success":0,"message":"..."}, the server's message is shown
				// and nothing is stored.
				if (success != 1) {
					return null;
				}
			} catch (JSONException e) {
				displayMessage(context, "Server registration failed: server not available");
				return null;
			}
			// commit writes synchronously, so the id is stored before onPostExecute opens
			// MainActivity.
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putString("gcm_register", regId).commit();
			return regId;
		}

		@Override
		protected void onPostExecute(String regId) {
			// On null the screen stays open, so the step messages remain readable.
			if (regId != null) {
				startActivity(new Intent(MainActivity_1.this, MainActivity.class));
				finish();
			}
		}
	}
}
