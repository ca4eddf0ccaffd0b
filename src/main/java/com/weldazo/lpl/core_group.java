/*
 * Shows a fixed roster in a list: four parallel arrays of names, role titles, companies and
 * drawable ids are handed to CustomAdapter, which onCreate binds to the ListView. Nothing is
 * loaded at runtime, so changing the roster means editing these arrays.
 */
package com.weldazo.lpl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

public class core_group extends Activity {
	
	ListView  lv;
	CustomAdapter  obj;
	/**
	 * arr_name, arr_num, arr_remark and img each hold 24 entries matched by index, so row i pairs
	 * the i-th name, role, company and image; an insertion or removal must be made at the same
	 * position in all four arrays.
	 */
	String[] arr_name = {
			"MEMBER A",
			"MEMBER B",
			"MEMBER C",
			"MEMBER D",
			"MEMBER E",
			"MEMBER F",
			"MEMBER G",
			"MEMBER H",
			"MEMBER I",
			"MEMBER J",
			"MEMBER K",
			"MEMBER L",
			"MEMBER M",
			"MEMBER N",
			"MEMBER O",
			"MEMBER P",
			"MEMBER Q",
			"MEMBER R",
			"MEMBER S",
			"MEMBER T",
			"MEMBER U",
			"MEMBER V",
			"MEMBER W",
			"MEMBER X"
			
	};
	String[] arr_num = {
			"PRESIDENT",
			"SECRETARY",
			"TREASURER",
			"MEMBERSHIP CHAIRPERSON",
			"IPP",
			"VICE PRESIDENT",
			"IInd VICE PRECIDENT",
			"JOINT SECRETARY",
			"JOINT TREASURER",
			"PRO",
			"TALE TAMER",
			"TALE TWISTER",
			"AUDITOR",
			"MEDIA CO-ORDINATOR",
			"CHIEF ADVISOR",
			"ZONE CHAIRPERSON",
			"PEARL'S GROUP LEADER",
			"PEARL'S JOINT GROUP LEADER",
			"SAPPHIRE'S GROUP LEADER",
			"SAPPHIRE'S JOIN GROUP LEADER",
			"EMERALD'S GROUP LEADER",
			"EMERALD'S JOIN GROUP LEADER",
			"RUBY'S GROUP LEADER",
			"RUBY'S JOINT GROUP LEADER"
			
	          };
	String[] arr_remark = {
			"COMPANY A",
			"COMPANY B",
			"COMPANY C",
			"COMPANY D",
			"COMPANY E",
			"COMPANY F",
			"COMPANY G",
			"COMPANY H",
			"COMPANY I",
			"COMPANY J",
			"COMPANY K",
			"COMPANY L",
			"COMPANY M",
			"COMPANY N",
			"COMPANY O",
			"COMPANY P",
			"COMPANY Q",
			"COMPANY R",
			"COMPANY S",
			"COMPANY T",
			"COMPANY U",
			"COMPANY V",
			"COMPANY W",
			"COMPANY X"
			
	};
	/**
	 * ip1 to ip24 follow the name order, so ip1 sits at the same index as MEMBER A and PRESIDENT.
	 */
	Integer[] img = {R.drawable.ip1,R.drawable.ip2,R.drawable.ip3,R.drawable.ip4,R.drawable.ip5,R.drawable.ip6,
			R.drawable.ip7,R.drawable.ip8,R.drawable.ip9,R.drawable.ip10,R.drawable.ip11,R.drawable.ip12,
			R.drawable.ip13,R.drawable.ip14,R.drawable.ip15,R.drawable.ip16,R.drawable.ip17,R.drawable.ip18,R.drawable.ip19,R.drawable.ip20,R.drawable.ip21,R.drawable.ip22,R.drawable.ip23,R.drawable.ip24};
	
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.core_group);
	lv =(ListView) findViewById(R.id.listView_core_group);


	// Argument order is images, names, roles, then companies.
	obj = new CustomAdapter(core_group.this, img, arr_name, arr_num,
	arr_remark);
	lv.setAdapter(obj);
	
	}
}
