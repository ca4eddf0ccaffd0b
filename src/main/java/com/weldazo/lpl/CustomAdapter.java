/*
 * Renders one row per name from four parallel arrays: index i of each array gives row i its image,
 * name, number and remark.
 */
package com.weldazo.lpl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomAdapter extends ArrayAdapter<String> {

	Context con;
	TextView tv_name, tv_num, tv_remark;
	ImageView imgv;

	String str_name[], str_num[], str_remark[];

	Integer int_img[];

	public CustomAdapter(Context context, Integer[] arr_img, String[] arr_name,
			String[] arr_num, String[] arr_remark) {
		// The base class sizes the list from arr_name, so the other three arrays need at least as
		// many entries for getView to index them.
		super(context, R.layout.custom, arr_name);
		con = context;

		str_name = arr_name;
		str_num = arr_num;
		str_remark = arr_remark;

		int_img = arr_img;

	}

	/**
	 * Inflates a new row on each call, without reusing rowview or attaching to a parent. The tv_
	 * and imgv fields only ever hold the views of the latest row.
	 */
	public View getView(int position, View rowview, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) con
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View custmview = inflater.inflate(R.layout.custom, null);
		tv_name = (TextView) custmview.findViewById(R.id.textView1);
		tv_num = (TextView) custmview.findViewById(R.id.textView2);
		tv_remark = (TextView) custmview.findViewById(R.id.remark);
		imgv = (ImageView) custmview.findViewById(R.id.imageView1);

		tv_name.setText(str_name[position]);
		tv_num.setText(str_num[position]);
		tv_remark.setText(str_remark[position]);
		// Each int_img entry is used as a drawable resource id.
		imgv.setImageResource(int_img[position]);

		return custmview;
	}

}
