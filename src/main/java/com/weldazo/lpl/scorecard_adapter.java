/*
 * Turns batting rows, maps keyed by scorecard's constants, into column_row views for a ListView.
 * Each row shows name, dismissal, runs, balls, fours and sixes on alternating grey backgrounds. A
 * new view is inflated for every position rather than reusing convertView.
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

public class scorecard_adapter extends BaseAdapter {
	

	Context context;

	ArrayList<HashMap<String, String>> data;
	/**
	 * Holds the row last bound by getView or last tapped.
	 */
	HashMap<String, String> resultp = new HashMap<String, String>();
	LayoutInflater inflater;

	public scorecard_adapter(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		// Keeps a reference to the caller's list, not a copy.
		data = arraylist;

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null; rows are read from data directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is ignored, so every call builds a new row view.
		View itemView = inflater.inflate(R.layout.column_row, parent, false);
		resultp = data.get(position);
		
// Odd positions get the lighter grey (180) and even ones the darker (150), so the first row is
// dark.
if(position%2==1){
			
			itemView.setBackgroundColor(Color.rgb(180,180,180));
		}
		
		else {
			itemView.setBackgroundColor(Color.rgb(150, 150, 150));
		}
		

		TextView player_name = (TextView) itemView
				.findViewById(R.id.player_name);
		TextView out_way = (TextView) itemView.findViewById(R.id.out_way);
		TextView runs = (TextView) itemView.findViewById(R.id.run);
		TextView fours = (TextView) itemView.findViewById(R.id.fours);
		TextView sixes = (TextView) itemView.findViewById(R.id.sixes);
		TextView balls = (TextView) itemView.findViewById(R.id.ball);
	

		player_name.setText(resultp.get(scorecard.PLAYERNAME));
		out_way.setText(resultp.get(scorecard.OUT_WAY));
		
		
		
		
		
		// Single-character values get a leading zero: "7" shows as "07", while "12" and "104" are
		// unchanged. Fours and balls are handled the same way; sixes are shown as given.
		if(resultp.get(scorecard.RUNS).length()==1){
			runs.setText("0"+resultp.get(scorecard.RUNS));
		}
		
		else {
			runs.setText(resultp.get(scorecard.RUNS));
		}
		
		
if(resultp.get(scorecard.FOURS).length()==1){
			
		    fours.setText("0"+resultp.get(scorecard.FOURS));
		}
		
		else {
			fours.setText(resultp.get(scorecard.FOURS));
		}
		
		sixes.setText(resultp.get(scorecard.SIXES));
		
if(resultp.get(scorecard.BALLS).length()==1){
			
			balls.setText("0"+resultp.get(scorecard.BALLS));
		}
		
		else {
			balls.setText(resultp.get(scorecard.BALLS));
		}
		
	
		
		
		itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// A tap only points resultp at this row; nothing else changes.
				resultp = data.get(position);
			}

		});

		return itemView;
	}
}
