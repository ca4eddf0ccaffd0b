/*
 * Turns a list of string maps into list rows. getCount reports the list size, and getView inflates
 * R.layout.adapter for a position, fills three text views and an image from that position's map,
 * and returns the row. Rows are read with Fragmentone's key constants, and the image entry must be
 * a decimal resource id.
 */
package com.weldazo.lpl;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList<HashMap<String, String>> data;
    /**
     * Reassigned on every getView call, so it holds only the map of the latest row built.
     */
    HashMap<String, String> resultp = new HashMap<String, String>();
    public ListViewAdapter(FragmentActivity context, ArrayList<HashMap<String, String>> arraylist) {
        this.context = context;
        // The caller's list object itself is kept, so getCount and getView see whatever it holds
        // at call time.
        this.data = arraylist;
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
        TextView remark1,name,remark;
        ImageView imgview;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.adapter, parent, false);
        // Row data for this position
        resultp = data.get(position);

        name = (TextView) itemView.findViewById(R.id.textView1);
        remark1 = (TextView) itemView.findViewById(R.id.textView2);
        remark = (TextView) itemView.findViewById(R.id.remark);
        imgview = (ImageView) itemView.findViewById(R.id.imageView1);

        name .setText(resultp.get(Fragmentone.NAME));
        remark1.setText(resultp.get(Fragmentone.REM1));
        remark.setText(resultp.get(Fragmentone.REM2));
        // A missing or non-numeric img value makes parseInt throw here.
        imgview.setImageResource(Integer.parseInt(resultp.get(Fragmentone.IMG)));


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {


            }
        });
        return itemView;
    }
}
