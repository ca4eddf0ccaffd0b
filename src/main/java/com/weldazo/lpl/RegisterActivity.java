package com.weldazo.lpl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Checks connectivity, then passes the "mobile" extra on to MainActivity_1.
 */
public class RegisterActivity extends Activity {
    // alert dialog manager
    AlertDialogManager alert = new AlertDialogManager();

    // connection detector
    ConnectionDetector cd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is ever set, so on the error paths the alert dialog is the only UI.
        cd = new ConnectionDetector(getApplicationContext());

        // Check if Internet Connection present
        if (!cd.isConnectingToInternet()) {
            // Internet Connection is not present
            alert.showAlertDialog(RegisterActivity.this,
                    "Internet Connection Error",
                    "Please connect to working Internet connection", false);
            // stop executing code by return
            return;
        }

        // Check if GCM configuration is set
        if (CommonUtilities.SERVER_URL == null
                || CommonUtilities.SENDER_ID == null
                || CommonUtilities.SERVER_URL.length() == 0
                || CommonUtilities.SENDER_ID.length() == 0) {
            // GCM sender id / server url is missing
            alert.showAlertDialog(RegisterActivity.this, "Configuration Error!",
                    "Please set your Server URL and GCM Sender ID", false);
            // stop executing code by return
            return;
        }

        // Getting mobile from intent
        Intent i = getIntent();

        // Callers must supply a "mobile" extra; without extras or that key this line or the trim
        // below throws, and a blank value only shows an alert.
        final String mobile= i.getExtras().getString("mobile");

        // Make sure a mobile was given
        if (mobile.trim().length() > 0) {
            // Launch Main Activity
            Intent main=new Intent(getApplicationContext(),MainActivity_1.class);
      		Bundle data=new Bundle();
      	    data.putString("mobile",mobile);
      		main.putExtras(data);
      	  
              startActivity(main);
              // Finished so Back from MainActivity_1 does not return here.
              finish();
        } else {
            // mobile is missing, show alert message
            alert.showAlertDialog(RegisterActivity.this, "Registration Error!",
                    "Please enter correct mobile", false);
        }
    }
}
