/*
 * Supplies the teams pager with four squad fragments, each made new for positions 0 to 3.
 */
package com.weldazo.lpl;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of the teams screen: the four squads in order.
 */
public class PageAdapter extends FragmentPagerAdapter {

	public PageAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return new Fragmentone();
		case 1:
			return new Fragmenttwo();
		case 2:
			return new Fragment_three();
		case 3:
			return new Fragmentfour();
		}
		// Not reached while getCount returns 4. The count and the switch must be changed together.
		return null;
	}

	public int getCount() {
		return 4;
	}
}
