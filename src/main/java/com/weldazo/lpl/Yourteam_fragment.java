/*
 * Shows the user's fantasy team from the local teamplayer table, with each player's points from
 * the ppoints table, and uploads it to the server. onCreateView and setUserVisibleHint both
 * recount the players and pick the background. They show the save button only with 11 or more
 * players when saving is not blocked, then rebuild the list through get_local_team. When the
 * "team_flag" preference is set, Download_team first fetches the team from the server into the
 * local table and clears the flag. Pressing save runs save_team, whose onPreExecute also starts
 * delete_old_team. Each local row is then posted, and the server's message is shown before
 * MainActivity opens.
 */
package com.weldazo.lpl;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Yourteam_fragment extends Fragment
{
  /**
   * count is the value last read by get_count and is what the save button checks. array_counter is
   * the next free index into API_CLASS.playerids; it advances once per loaded row and is reset to
   * 0 only when it has passed 10 before a reload.
   */
  int count,count_holder,array_counter;
  ListView lv;
  Adapter_yourteam adapter;
  Yourteam_fragment context;
  Adapter_yourteam obj;
  ArrayList<HashMap<String, String>> arraylist;
  static String NAME = "name";
  static String PLAYERID = "pid";
  static String TEAMID = "tid"; 
  static String IMG = "img";
  static String REM1 = "rem1";
  static String REM2 = "rem2";
  static String YOURID = "yourid";
  Menu_db_helper obj_helper;
  SQLiteDatabase newdb;
  TextView team_box;
  String team,mobile,stop_flag,team_flag,owner_name;
  SharedPreferences sp;
  Button b,b1;
  View view;
  points_helper db_helper_points;
  SQLiteDatabase db;
  String current_date;
  
  /**
   * jsonParser serves Download_team, while parser serves delete_old_team and save_team.
   */
  JSONParser jsonParser=new JSONParser();
  JSONParser parser=new JSONParser();
  JSONObject json,jsonobject;
  JSONArray jsonarray,jaary;
  ProgressDialog mProgressDialog;
  ProgressDialog pDialog;
  SharedPreferences.Editor e;
  private static final String TAG_SUCCESS = "success";
  private static final String TAG_MESSAGE = "message"; 
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
	  // get_count also assigns obj_helper, which Download_team uses to insert rows, so this call
	  // must come before that task starts.
	  count_holder=get_count();
	 if(array_counter>10)
	 {
		 array_counter=0;
	 }
	 sp= PreferenceManager.getDefaultSharedPreferences(getActivity());
	 team=sp.getString("team", "your team"); 
	 mobile=sp.getString("mobile", null);
	 // "stop" equal to "1" blocks saving; the button is hidden regardless of team size. Until
	 // MainActivity has stored the server's value, saving stays blocked.
	 stop_flag=sp.getString("stop", "1").trim();
	 view = inflater.inflate(R.layout.fantasy_yourteam, container, false);
	 team_box = (TextView)view.findViewById(R.id.textView_team);
	 lv = (ListView) view.findViewById(R.id.listView);
	 team_box.setText(team+"("+count_holder+")");
	 
     // A non-null "team_flag" means the team should be fetched from the server. count_holder is
     // forced to 11 so the non-blank background, and the save button when saving is allowed,
     // appear before the download finishes. The flag is cleared so the next creation reads the
     // local table instead.
     if(sp.getString("team_flag", null)!=null)
    {
    	count_holder=11;
    	new Download_team().execute();
    	e=sp.edit();
    	e.putString("team_flag", null);
    	e.commit();
    }
    else
    {
    get_local_team();	
    }
    
    b=(Button) view.findViewById(R.id.save_team_button);
    b1=(Button) view.findViewById(R.id.fan_rules);
    // Zero players shows the blank_team background; any other count shows the empty one.
    if(count_holder==0)
    {
    	view.setBackgroundResource(R.drawable.blank_team);
     }
     else
     {	
    	 view.setBackgroundResource(R.drawable.empty);
     }
    if(count_holder>=11 && !stop_flag.equals("1"))
    {
    	b.setVisibility(View.VISIBLE);
    }
    else
    {
    	b.setVisibility(View.GONE);
    }
    b.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) 
		{
			// Checks count, the last table count from get_count, rather than count_holder, so the
			// value forced to 11 does not by itself let saving proceed.
			if(count< 11)
			{
		      Toast.makeText(getActivity(), "Please select  11 player !!", Toast.LENGTH_LONG).show();	
			}
			else
			{
			new save_team().execute();
			}	
		}
	});
    
    b1.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent i = new Intent(getActivity(), fantasy_rules.class);
			startActivity(i);
		}
	});
    
   return view;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);

      try 
      {
          if(isVisibleToUser)
          {
        	  if(array_counter>10)
        		 {
        			 array_counter=0;
        		 }  
        	  count_holder=get_count();  
        	  if(count_holder==0)
        	     {
        	      view.setBackgroundResource(R.drawable.blank_team);
        	     }
        	  else
        	     {	
        	      view.setBackgroundResource(R.drawable.empty);
        	     }
        	  
        	  if(count_holder>=11 && !stop_flag.equals("1"))
        	     {
        	      b.setVisibility(View.VISIBLE);
        	     }
        	  else
        	     {
        	      b.setVisibility(View.GONE);
        	     }
        	   
        	  sp= PreferenceManager.getDefaultSharedPreferences(getActivity());
     		  team=sp.getString("team", "your team"); 
     		  team_box.setText(team+"("+count_holder+")");
     	      get_local_team();  
          }
      }catch(Exception e){}
  }
  
  /**
   * Each teamplayer row becomes a map keyed by the static constants, with REM2 replaced by "Points
   * : " plus the player's ppoints value, and its playerid is also written into API_CLASS.playerids
   * at array_counter. An exception stops reading further rows, but the adapter is still set with
   * the rows gathered so far.
   */
  public void get_local_team()
  {
	try{
		count_holder=get_count();
		team_box.setText(team+"("+count_holder+")");
		arraylist=new  ArrayList<HashMap<String, String>>();
        obj_helper=new Menu_db_helper(getActivity());
        newdb= obj_helper.getWritableDatabase();
        Cursor c=newdb.rawQuery("select name,playerid,teamid,image_res,rem1,rem2 from teamplayer", null);
		if (c != null && c.moveToFirst()) 
  		 {
              do
               {
               API_CLASS.playerids[array_counter]=Integer.parseInt(c.getString(c.getColumnIndex("playerid")));
            String playername=String.valueOf(c.getString(c.getColumnIndex("name")));
            String playerid=c.getString(c.getColumnIndex("playerid")); 
            String teamid=String.valueOf(c.getString(c.getColumnIndex("teamid")));
            String img_res=String.valueOf(c.getString(c.getColumnIndex("image_res")));
            String rem1= c.getString(c.getColumnIndex("rem1"));
            HashMap<String, String> sublist= new HashMap<String, String>();
            String player_points=get_local_points(playerid);
                    sublist.put(NAME,playername );
                    sublist.put(PLAYERID,playerid);
                    sublist.put(TEAMID,teamid);
                    sublist.put(IMG,img_res);
                    sublist.put(REM1,rem1);
                    // A player with no ppoints row shows "Points : null", because get_local_points
                    // returns null in that case.
                    sublist.put(REM2,"Points : "+player_points);
               // Put each player in Arraylist
                    arraylist.add(sublist); 
               array_counter++;
                 }while(c.moveToNext());
  		 }
		c.close();
		newdb.close();
		}catch(Exception e){}
	    adapter=new Adapter_yourteam(getActivity(),arraylist);
	    lv.setAdapter(adapter);
    }
  
  /**
   * Runs count(*) on teamplayer and stores the result in count as well as returning it; if the
   * cursor yields no row, the previous count is returned unchanged.
   */
  public int get_count()
  {
	  
  obj_helper=new Menu_db_helper(getActivity());
  newdb= obj_helper.getWritableDatabase();
  Cursor c=newdb.rawQuery("SELECT count(*) as no FROM teamplayer", null);
  if (c != null && c.moveToFirst()) 
	 {
       do
        {
        count=Integer.parseInt(c.getString(c.getColumnIndex("no")));
        }while(c.moveToNext());
	 }
  c.close();
  newdb.close();
	 return count;
  }  
  
   /**
    * Shows one toast for each stored player id, from slot 0 up to array_counter.
    */
   public void getids()
   {
	  try{ 
	   for(int i=0;i<array_counter;i++)
	   {
		Toast.makeText(getActivity(), ""+API_CLASS.playerids[i], Toast.LENGTH_LONG).show();   
	   }
	    }catch(Exception e){}
	}
   
   /**
    * Returns the points of the last matching ppoints row, or null when there is no match or the
    * query throws.
    */
   public String get_local_points(String playerid)   
   {
	   String points = null;
	   try{   
   db_helper_points=new points_helper(getActivity());
   db= db_helper_points.getWritableDatabase();
   Cursor c=db.rawQuery("select points  from "+
                            "   ppoints"+
					        "   where  playerid=?", new String[]{playerid});
	  if (c != null && c.moveToFirst()) 
		 {
           do
            {
    	      points=c.getString(c.getColumnIndex("points"));
          }while(c.moveToNext());
		 }
	  c.close();
	  db.close();
	  }catch(Exception e){}
  	 
	return points;
     }
   
    /**
     * Posts the user's mobile to the delete endpoint; the response lands in the shared json field
     * and is not read here.
     */
    class delete_old_team extends AsyncTask<String, String, String>{

		boolean failure = false;
		int success;
		
		@Override
		protected String doInBackground(String... arg0) {
			
			try{
			List<NameValuePair>params = new ArrayList<NameValuePair>();
			 
			 params.add(new BasicNameValuePair("mobile", mobile));
				
			json = parser.makeHttpRequest(
			API_CLASS.DELETE_OLD_TEAM,
			"POST", params);	
			
			
			}catch(Exception e)
			{
				 Log.d("Exception", e.getMessage());
			}
			
			return null;
		}

		protected void onPostExecute(String message)
		{
			super.onPostExecute(message);
			
		}
		
    }
    
    private class Download_team extends AsyncTask<Void, Void, Void> {
		 
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(getActivity());
            // Set progressdialog message
            mProgressDialog.setMessage("Syncing your team ...");
            // The dialog cannot be dismissed with the back key while the sync runs.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.show();
        }
     
        @Override
        protected Void doInBackground(Void... params) {
            arraylist = new ArrayList<HashMap<String,String>>();
           
           List<NameValuePair> param=new ArrayList<NameValuePair>();
           param.add(new BasicNameValuePair("mobile",mobile));
           // The response's "matches" array holds the players; each is inserted with the team id
           // fixed at "1" and with the server's own mobile value.
           jsonobject = jsonParser.makeHttpRequest(API_CLASS.DOWNLOAD_TEAM_API, "POST", param);
            
            try {
             // Locate the array name in JSON
            jsonarray = jsonobject.getJSONArray("matches");
               // store each downloaded player in the local team table
               for (int i=0; i < jsonarray.length(); i++) {
                jsonobject = jsonarray.getJSONObject(i);
                obj_helper.insert_data(jsonobject.getString(NAME),jsonobject.getString(PLAYERID),"1",jsonobject.getString(IMG),jsonobject.getString(REM1),jsonobject.getString(REM2),jsonobject.getString("mobile"));
               }
              } catch (JSONException e) {
            	  Log.e("Error", e.getMessage());
                  e.printStackTrace();
              }
            return null;
           }
     
        @Override
        protected void onPostExecute(Void args) {
               // get_local_team then reloads the list from the table the downloaded rows were
               // written into.
               mProgressDialog.dismiss();  
               get_local_team();
           }
     }
    
    class save_team extends AsyncTask<String, String, String>{
		
		boolean failure = false;
		int success;
		String message;
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			
			// Every save first starts delete_old_team with the user's mobile, as its own task.
			new delete_old_team().execute();
			
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Saving your team...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
			
		}
		
		
		@Override
		protected String doInBackground(String... arg0) {
			try{
				
			obj_helper=new Menu_db_helper(getActivity());
	        newdb= obj_helper.getWritableDatabase();
	        // Each row's six fields are appended to the same params list, and a request is sent
	        // after every row, so the nth request carries the first n rows. json keeps only the
	        // last response, and that response decides the message.
	        Cursor c=newdb.rawQuery("select name,playerid,mobile,image_res,rem1,rem2 from teamplayer  ", null);
	        List<NameValuePair>params = new ArrayList<NameValuePair>();
			  if (c != null && c.moveToFirst()) 
		  		 {
		  	        do
		  	        {
		  	        	params.add(new BasicNameValuePair("playername",c.getString(c.getColumnIndex("name"))));
		  	        	params.add(new BasicNameValuePair("playerid",c.getString(c.getColumnIndex("playerid"))));
		  	        	params.add(new BasicNameValuePair("mobile",c.getString(c.getColumnIndex("mobile"))));
		  	        	params.add(new BasicNameValuePair("img",String.valueOf(c.getString(c.getColumnIndex("image_res")))));
		  	        	params.add(new BasicNameValuePair("rem1",c.getString(c.getColumnIndex("rem1"))));
		  	        	params.add(new BasicNameValuePair("rem2",c.getString(c.getColumnIndex("rem2"))));
		  	        	json = parser.makeHttpRequest(API_CLASS.SAVE_TEAM_API,"POST", params);
		  	        }while(c.moveToNext());
         	   }
			  c.close();
			  newdb.close();
			  
			  // Both branches read the same "message" field; success only chooses between them.
			  success = json.getInt(TAG_SUCCESS);
			 
			  if (success == 1) {
				  message=json.getString(TAG_MESSAGE);
			  	}
			  else
			  {
			   message=json.getString(TAG_MESSAGE);	
			  }
			}catch(JSONException e)
			{
				Log.d("Exception", e.getMessage());
			}
			
			return message;
		}

		protected void onPostExecute(String message)
		{
			
			super.onPostExecute(message);
			pDialog.dismiss();
			// A null message, from a JSON error or a missing field, shows nothing and stays on
			// this screen; otherwise the message is toasted and MainActivity is opened.
			if (message != null)
			{
				Toast.makeText(getActivity(),message, Toast.LENGTH_LONG).show();
				Intent i = new Intent(getActivity(), MainActivity.class);
				startActivity(i);
			}
		}
	
}	  //end of class save_team
  
}
