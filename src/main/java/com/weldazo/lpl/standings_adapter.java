/*
 * Binds standings rows, maps keyed by Team_standings constants, into column_row_standings views
 * with alternating grey backgrounds. Each row shows the team with its owner below and two further
 * values. A new view is inflated for every position.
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

public class standings_adapter extends BaseAdapter {
	
	
	Context context;
	 	
	ArrayList<HashMap<String, String>> data;
	/**
	 * Holds the row last bound by getView.
	 */
	HashMap<String, String> resultp = new HashMap<String, String>();
	LayoutInflater inflater;

	public standings_adapter(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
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
		// convertView is ignored, so each call inflates a new row.
		View itemView = inflater.inflate(R.layout.column_row_standings, parent, false);
		resultp = data.get(position);
		
// Odd positions lighter (180), even darker (150).
if(position%2==1){
			
			itemView.setBackgroundColor(Color.rgb(180,180,180));
		}
		
		else {
			itemView.setBackgroundColor(Color.rgb(150, 150, 150));
		}
		

		TextView team_name = (TextView) itemView
				.findViewById(R.id.user_team_row);
		
		TextView owner_name = (TextView) itemView.findViewById(R.id.user_owner_row);
		
		TextView rank = (TextView) itemView.findViewById(R.id.user_rank_row);
		

	
		// Team and owner share one view: team "A" with owner "B" shows as "A", then "(B)" on the
		// next line.
		team_name.setText(resultp.get(Team_standings.TEAM_NAME)
				+"\n("+resultp.get(Team_standings.OWNER_NAME)
				+")");
		
		// The view with id user_owner_row shows the RANK value, and user_rank_row shows POSITION.
		owner_name.setText(resultp.get(Team_standings.RANK));
		
		rank.setText(resultp.get(Team_standings.POSITION));
		
		
		return itemView;
	}
}
