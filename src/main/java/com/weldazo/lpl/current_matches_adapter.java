/*
 * Binds the list of match maps built by current_matches to rows. getCount reports the list size,
 * and getView inflates a fresh row for each position, fills both team names and the date, and
 * hands the two flag URLs to ImageLoader. Tapping a row packs the match id, both team names and
 * the current inning, each trimmed, into extras and starts tab_file.
 */
package com.weldazo.lpl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class current_matches_adapter extends BaseAdapter{
	Context  context;
	HashMap<String, String> resultp = new HashMap<String, String>();
    ArrayList<HashMap<String, String>> data;
	LayoutInflater inflater;
	ImageLoader imageLoader; 
	
	public current_matches_adapter(Context cont,
			ArrayList<HashMap<String, String>> arraylist) {	
		this.context = cont;
		this.data = arraylist;
		imageLoader = new ImageLoader(context); 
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		// convertView is ignored, so every call inflates a new row; passing parent with false
		// takes layout params from it without attaching, since the ListView adds returned rows
		// itself.
		View itemView = inflater.inflate(R.layout.curremt_matches_item,
				parent, false);
		    // resultp is a shared field overwritten by each getView call, which is why the click
		    // handler fetches data.get(position) again instead of trusting it.
		    resultp = data.get(position);
		    TextView t1 = (TextView) itemView.findViewById(R.id.team1);
		    TextView t2 = (TextView) itemView.findViewById(R.id.team2);
		    TextView d1 = (TextView) itemView.findViewById(R.id.date);
		    ImageView img1 = (ImageView) itemView.findViewById(R.id.imageView1);
		    ImageView img2 = (ImageView) itemView.findViewById(R.id.imageView2);
		    t1.setText(resultp.get(current_matches.TEAM1));
		    t2.setText(resultp.get(current_matches.TEAM2));
		    d1.setText(resultp.get(current_matches.TDATE));
		    // FLAG1 goes to imageView2 and FLAG2 to imageView1, the reverse of the text views, so
		    // team1's flag lands in the second image slot.
		    imageLoader.DisplayImage(resultp.get(current_matches.FLAG1), img2);
		    imageLoader.DisplayImage(resultp.get(current_matches.FLAG2), img1);
		    
		    
		// OnClickListener
				itemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Get the position from the results
						resultp = data.get(position);
						
						// now move to tab file
					
						Intent i = new Intent(context,
						tab_file.class);
						Bundle b = new Bundle();
						// trim() is called on each value, so all four keys must be present;
						// current_matches puts every one of them into each map it builds.
						b.putString("id",resultp.get(current_matches.MATCHID).trim());
						b.putString("team1",resultp.get(current_matches.TEAM1).trim());
						b.putString("team2",resultp.get(current_matches.TEAM2).trim());
						b.putString("cur_inning",resultp.get(current_matches.CURR_INNING).trim());
						i.putExtras(b);
						// Start tab_file
						context.startActivity(i);

					}
				});
		
		
		return itemView;
	}

}
