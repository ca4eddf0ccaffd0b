/*
 * Builds one list row per player map in data, showing the name, two remarks and an image resource,
 * with a checkbox that edits the local teamplayer table. The box starts ticked when the player's
 * YOURID is in the static API_CLASS.playerids array. Ticking inserts the player through
 * Menu_db_helper with the mobile read from preferences at construction; unticking deletes the row
 * and zeroes matching playerids slots. The fields no, db, obj_helper, resultp and cb are shared by
 * every row, so each holds whatever the latest getView or click left there.
 */
package com.weldazo.lpl;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapter_fantasy extends BaseAdapter {

	/**
	 * Set by each checkbox click to the teamplayer row count it just queried, and read by that
	 * same click to decide whether to insert.
	 */
	int no;

	// Declare Variables
	Context context;
	LayoutInflater inflater;
	ArrayList<HashMap<String, String>> data;
	HashMap<String, String> resultp = new HashMap<String, String>();
	public SQLiteDatabase db;
	String team_name, owner_name, mobile;
	public Menu_db_helper obj_helper;
	CheckBox cb;

	public ListViewAdapter_fantasy(FragmentActivity context,
			ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		data = arraylist;

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Stored with each inserted player; null when the preference was never written.
		mobile = sp.getString("mobile", null);
		owner_name = sp.getString("owner", null);
		team_name = sp.getString("team", team_name);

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

	public View getView(final int position, View convertView, ViewGroup parent) {
		// Declare Variables

		TextView name;
		ImageView imgview;
		TextView rem1;
		TextView rem2;
		TextView view;

		// A fresh view is inflated on each call, so every row's box starts unchecked and only the
		// playerids loop below ticks it.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.adapter_fantasy, parent,
				false);
		// Get the position

		resultp = data.get(position);

		name = (TextView) itemView.findViewById(R.id.textView1);
		rem1 = (TextView) itemView.findViewById(R.id.textView2);
		rem2 = (TextView) itemView.findViewById(R.id.remark);
		view = (TextView) itemView.findViewById(R.id.yourid);
		imgview = (ImageView) itemView.findViewById(R.id.imageView1);

		cb = (CheckBox) itemView.findViewById(R.id.checkBox1);
		cb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				obj_helper = new Menu_db_helper(context);

				db = obj_helper.getWritableDatabase();
				
				// Number of players already picked
				Cursor c = db.rawQuery("SELECT count(*) as no FROM teamplayer",
						null);
				if (c != null && c.moveToFirst()) {
					do {
						// count(*) yields a single row, so the loop runs once and no ends as the
						// total of stored picks.
						no = Integer.parseInt(c.getString(c
								.getColumnIndex("no")));

					} while (c.moveToNext());
				}
				c.close();
				db.close();

				try {
					// Unticking removes the player, as Remove does on yourteam. Otherwise no holds
					// the rows already stored: with 10 the pick is still added, and from 11 on no
					// insert is made.
					if (!((CheckBox) v).isChecked()) {
						String id = data.get(position).get(Fantasy_fragment1.YOURID);
						// Every slot holding this id is cleared, so the box stays unticked when
						// the row is next drawn, even if the id appeared more than once.
						for (int i = 0; i < API_CLASS.playerids.length; i++) {
							if (String.valueOf(API_CLASS.playerids[i]).equals(id)) {
								API_CLASS.playerids[i] = 0;
							}
						}
						obj_helper.delete_product(id);
					}
					else if(no>10){
						Toast.makeText(context, "You have picked your XI !! ",
								Toast.LENGTH_LONG).show();
					}
					else{
					obj_helper = new Menu_db_helper(context);
					db = obj_helper.getWritableDatabase();
					resultp = data.get(position);
					try {
						// Every pick is saved with teamid "1"; insert_data catches its own
						// exceptions, so the success toast follows any call that returns.
						obj_helper.insert_data(
								resultp.get(Fantasy_fragment1.NAME),
								resultp.get(Fantasy_fragment1.YOURID), "1",
								resultp.get(Fantasy_fragment1.IMG),
								resultp.get(Fantasy_fragment1.REM1),
								resultp.get(Fantasy_fragment1.REM2), mobile);

					Toast.makeText(context, "player added to  your team!!",
							Toast.LENGTH_LONG).show();
					} catch (Exception el) {
						Toast.makeText(context, el.getMessage(),
								Toast.LENGTH_LONG).show();
					}
				}
				} catch (Exception el) {
					Toast.makeText(context, el.getMessage(), Toast.LENGTH_LONG)
							.show();
				}

			}
		});
		// If YOURID is null or not a number, parseInt throws and the empty catch skips the text
		// and image, leaving those views as laid out.
		try {
			for (int i = 0; i < API_CLASS.playerids.length; i++) {
				if (API_CLASS.playerids[i] == Integer.parseInt(resultp
						.get(Fantasy_fragment1.YOURID))) {
					cb.setChecked(true);

				}
			}
			name.setText(resultp.get(Fantasy_fragment1.NAME));

			rem1.setText(resultp.get(Fantasy_fragment1.REM1));
			rem2.setText(resultp.get(Fantasy_fragment1.REM2));
			// IMG carries a drawable resource id written as a decimal string.
			imgview.setImageResource(Integer.parseInt(resultp
					.get(Fantasy_fragment1.IMG)));
		} catch (Exception j) {
		}

		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});

		return itemView;

	}
}
