/*
 * Shows the league standings fetched from the server, together with the signed-in user's own team
 * position. onCreate reads the user's mobile number from the default shared preferences, binds the
 * three summary views and starts get_teams. That task shows a progress dialog and posts an empty
 * request to the standings endpoint. It turns each entry of the "teams" array into a row map and
 * records the row whose mobile matches. Back on the UI thread it hands the rows to
 * standings_adapter and fills the summary views. The outer fields arraylist, utname, utrank and
 * utposition carry the results from the background step to onPostExecute.
 */
package com.weldazo.lpl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Team_standings extends Activity{
ListView listview;
JSONParser jsonParser=new JSONParser();
JSONArray jsonarray;
JSONObject jsonobject;
ArrayList<HashMap<String,String>> arraylist;
ProgressDialog mProgressDialog;
/**
 * These constants serve both as JSON field names in the response and as keys of the row maps
 * passed to standings_adapter, so renaming one changes both uses.
 */
public static String TEAM_NAME="team_name";
public static String OWNER_NAME="owner_name";
public static String RANK="rank";
public static String POSITION="position";
public static String MOBILE="mobile";
public standings_adapter adapter;
TextView tname_view,oname_view,rank_view;
/**
 * mobile picks out the user's row; utname, utrank and utposition hold that row's summary and stay
 * null when no row matches, which leaves the summary views empty.
 */
String mobile,utname,utrank,utposition;
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.team_standings);
ImageView img=(ImageView) findViewById(R.id.imageView1);
try{
SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(Team_standings.this);
		 if(sp.getString("mobile", null)!=null)
		 {
		   mobile=sp.getString("mobile", null);
		 }
		 else
		 {
			 // With no stored number, "1" becomes the match key, so any row whose mobile is "1" is
			 // treated as the user's.
			 mobile="1";
		 }
}catch(Exception e){}	
tname_view=(TextView) findViewById(R.id.user_team);
oname_view=(TextView) findViewById(R.id.user_owner);
rank_view=(TextView) findViewById(R.id.user_rank);
// Started only after the summary views are found, because onPostExecute writes into them.
new get_teams().execute();	
img.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {
	Intent i= new Intent(Intent.ACTION_VIEW);
	i.setData(Uri.parse("http://sponsor.example"));
	startActivity(i);	
	}
});
}
private class get_teams extends AsyncTask<Void, Void, Void> {
    int j;
	 
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Create a progressdialog
        mProgressDialog = new ProgressDialog(Team_standings.this);
        // Set progressdialog message
        mProgressDialog.setMessage("LOADING...");
        mProgressDialog.setIndeterminate(false);
        // Show progressdialog
        mProgressDialog.show();
    }
 
    @Override
    protected Void doInBackground(Void... params) {
        arraylist = new ArrayList<HashMap<String,String>>();
       List<NameValuePair> param=new ArrayList<NameValuePair>();
       jsonobject = jsonParser.makeHttpRequest(API_CLASS.TEAM_STANDINGS_API, "POST", param);
        
        try {
         // Locate the array name in JSON
        jsonarray = jsonobject.getJSONArray("teams");
           // looping through all teams returned, in ranking order
           for (int i=0; i < jsonarray.length(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            jsonobject = jsonarray.getJSONObject(i);
            map.put(TEAM_NAME,jsonobject.getString(TEAM_NAME));
            map.put(OWNER_NAME,jsonobject.getString(OWNER_NAME));
            map.put(RANK,jsonobject.getString(RANK));
            // j turns the zero-based index into a one-based position: at i=0, ++j stores "1", and
            // at i=4 it stores "5"; the same j is reused for utposition.
            j=i;
            map.put(POSITION,String.valueOf(++j));
            map.put(MOBILE, jsonobject.getString(MOBILE));
            
            // Both sides are trimmed, so " 98765 " from the server matches a stored "98765". If
            // several rows match, the last one overwrites the earlier ones.
            if (jsonobject.getString(MOBILE).trim().equals(mobile.trim()))
            {
               utname=jsonobject.getString(TEAM_NAME)+"\n("+jsonobject.getString(OWNER_NAME)+")";
               utposition=String.valueOf(j);
               utrank=jsonobject.getString(RANK);
            }
            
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
           try{
        	   listview = (ListView) findViewById(R.id.listView11);
        	   adapter = new standings_adapter(Team_standings.this, arraylist);
        	   listview.setAdapter(adapter);
        	   tname_view.setText(utname);
        	   // The owner view receives the rank, and the rank view receives the one-based
        	   // position.
        	   oname_view.setText(utrank);
        	   rank_view.setText(utposition);
        	   mProgressDialog.dismiss();	  
                  }catch(Exception e){Toast.makeText(Team_standings.this, "exce"+e.getMessage(), Toast.LENGTH_LONG).show();} 
       }
 
}
}
