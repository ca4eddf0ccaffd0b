/*
 * Shows the static fantasy_rules layout and has no behaviour of its own.
 */
package com.weldazo.lpl;

import android.app.Activity;
import android.os.Bundle;

public class fantasy_rules extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fantasy_rules);
	}
}
