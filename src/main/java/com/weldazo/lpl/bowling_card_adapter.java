/*
 * Turns each scorecard bowling map into a column_row_bowling row with bowler name, overs, dots,
 * runs and wickets, read under scorecard's key constants. getView inflates a fresh row on every
 * call, shades odd and even positions differently and pads single-digit dots and runs. getItem
 * returns null and getItemId returns 0, so row data reaches the screen only through the views.
 */
package com.weldazo.lpl;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class bowling_card_adapter extends BaseAdapter{

    Context context;
	  ArrayList<HashMap<String, String>> data;
	  /**
	   * resultp is overwritten with the current row's map on each getView call, so it holds only
	   * the row drawn last.
	   */
	  HashMap<String, String> resultp = new HashMap<String, String>();
	
	 public bowling_card_adapter(Context context,ArrayList<HashMap<String, String>> arraylist) {
		   this.context = context;
		   data = arraylist;
		}
	 
	@Override
	  public int getCount() {
	  return data.size();
	 }

	@Override
	  public Object getItem(int position) {
	    return null;
	 }

	@Override
	  public long getItemId(int position) {
	   return 0;
	 }

	LayoutInflater inflater;
	 public View getView(final int position, View convertView, ViewGroup parent) {

	  // Declare Variables
		 TextView bowler_name;
		 TextView over;
		 TextView dotts;
		 TextView run;
	   TextView wkts;
       // convertView is never reused, so each call inflates and fills a new row view.
       inflater = (LayoutInflater) context
	   .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		  View itemView = inflater.inflate(R.layout.column_row_bowling,parent,false);
		  
		 
		  // Get the row data for this position
		  resultp = data.get(position);
		  // Odd positions get the lighter grey (180) and even ones the darker grey (150), so the
		  // bands alternate starting dark at position 0.
		  if (position%2==1) {
		   itemView.setBackgroundColor(Color.rgb(180, 180, 180));
		  }
		  else  {
			  itemView.setBackgroundColor(Color.rgb(150, 150, 150)); 
		 
		  }
          
		  // Locate the TextViews 
		  bowler_name = (TextView) itemView.findViewById(R.id.bowler_name);
		  over = (TextView) itemView.findViewById(R.id.over);
		  dotts = (TextView) itemView.findViewById(R.id.dotts);
		  run = (TextView) itemView.findViewById(R.id.run);
		  wkts = (TextView) itemView.findViewById(R.id.wkts);
	       
		  // Set the row data to the TextViews, padding single digits with a leading zero
		  bowler_name.setText(resultp.get(scorecard.BOWLER_NAME));
		  over.setText(resultp.get(scorecard.OVER));
		  // Single-digit values get a leading zero, so "5" becomes "05" and "12" is unchanged. The
		  // value must not be null because its length is read.
		  if(resultp.get(scorecard.DOTTS).length()==1)
		  {
			  dotts.setText("0"+resultp.get(scorecard.DOTTS));   
		  }
		  else
		  {
		  dotts.setText(resultp.get(scorecard.DOTTS));
		  }
		  // Runs use the same padding as dots, so "7" becomes "07".
		  if(resultp.get(scorecard.RUN).length()==1)
		  {
		  run.setText("0"+resultp.get(scorecard.RUN));
	      }
		  else
		  {
		  run.setText(resultp.get(scorecard.RUN));  
		  }
		  wkts.setText(resultp.get(scorecard.WKTS));
		  
		itemView.setOnClickListener(new View.OnClickListener() {

		  @Override
		  public void onClick(View arg0) {
		  }
		  });
		  return itemView;
		 }	
}
