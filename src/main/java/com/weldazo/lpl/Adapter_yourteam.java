/*
 * Feeds a ListView of the user's chosen players from a list of string maps keyed by
 * Yourteam_fragment's constants, and lets each row remove its player. A tap on a row's remove
 * button stores that row in resultp and shows a Yes/No dialog. Yes clears the id from
 * API_CLASS.playerids, deletes it through Menu_db_helper.delete_product, then relaunches yourteam
 * and finishes the current activity. resultp, builder and obj_helper are shared fields that are
 * reassigned on every getView call.
 */
package com.weldazo.lpl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Adapter_yourteam extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ArrayList<HashMap<String, String>> data;
	/**
	 * Shared between rendering and the dialog: the Yes handler reads whichever row was assigned
	 * here last, which is why the remove button reassigns it just before showing the dialog.
	 */
	HashMap<String, String> resultp = new HashMap<String, String>();

	Menu_db_helper obj_helper;
	AlertDialog.Builder builder;
	String team_name;

	public Adapter_yourteam(FragmentActivity yourteam_fragmentactivity,
			ArrayList<HashMap<String, String>> arraylist) {
		context = yourteam_fragmentactivity;
		data = arraylist;

	}

	@Override
	public int getCount() {

		return data.size();
	}

	@Override
	public Object getItem(int position) {

		// Rows are not exposed through the adapter: this always returns null, and getItemId always
		// returns 0.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is ignored, so each row gets its own
		// views and listeners.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.yourteamadapter, parent,
				false);

		TextView name = (TextView) itemView.findViewById(R.id.textView1);
		TextView rem1 = (TextView) itemView.findViewById(R.id.textView2);
		TextView rem2 = (TextView) itemView.findViewById(R.id.remark);
		ImageView imgview = (ImageView) itemView.findViewById(R.id.imageView1);

		ImageButton remove_button = (ImageButton) itemView
				.findViewById(R.id.remove);
		obj_helper = new Menu_db_helper(context);

		// The builder field is replaced for each row drawn, so a tap shows the dialog of the last
		// row drawn. Its Yes handler reads the resultp field rather than position, so it still
		// acts on the row that was tapped.
		builder = new AlertDialog.Builder(context);
		builder.setTitle("Remove !!!");
		builder.setMessage("Do you want to remove this player");

		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Every slot holding the removed id is cleared, so a duplicated id is zeroed
				// everywhere.
				for (int i = 0; i < API_CLASS.playerids.length; i++) {

					try {
						// parseInt throws on a null or non-numeric id. The empty catch then leaves
						// this slot as it is.
						if (API_CLASS.playerids[i] == Integer
								.parseInt(resultp
										.get(Yourteam_fragment.PLAYERID))) {
							API_CLASS.playerids[i] = 0;
						}

					} catch (Exception e) {

					}

				}

				// The local record is deleted by the id string from the map, whether or not the
				// numeric parse above succeeded.
				obj_helper.delete_product(resultp
						.get(Yourteam_fragment.PLAYERID));

				// Restarts yourteam once with ur_team "0" and finishes this activity, so the
				// list is rebuilt from the updated table.
				Intent i1 = new Intent(context, yourteam.class);
				Bundle b = new Bundle();
				b.putString("ur_team", 0 + "");
				i1.putExtras(b);
				// The cast on the next line needs context to be an Activity, which holds because
				// the constructor takes a FragmentActivity.
				context.startActivity(i1);
				((Activity) context).finish();

			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});

		remove_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Points resultp at this row before the dialog opens, because later getView calls
				// may have moved it to another row.
				resultp = data.get(position);
				AlertDialog alert = builder.create();
				alert.show();

			}
		});

		resultp = data.get(position);

		name.setText(resultp.get(Yourteam_fragment.NAME));
		rem1.setText(resultp.get(Yourteam_fragment.REM1));
		rem2.setText(resultp.get(Yourteam_fragment.REM2));
		// IMG must hold a drawable resource id written as a decimal string; a missing or
		// non-numeric value makes parseInt throw here.
		imgview.setImageResource(Integer.parseInt(resultp
				.get(Yourteam_fragment.IMG)));
		return itemView;

	}
}
