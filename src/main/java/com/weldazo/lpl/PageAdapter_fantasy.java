/*
 * Supplies the fantasy screen's five pager pages, creating a new fragment for each position: 0 is
 * Yourteam_fragment, 1 to 3 are Fantasy_fragment2 to 4, and 4 is Fantasy_fragment1.
 */
package com.weldazo.lpl;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PageAdapter_fantasy extends FragmentPagerAdapter {

	public PageAdapter_fantasy(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {

		Fragment fragment = null;
		
					
				switch (position) {
				
				case 0:
					fragment = new Yourteam_fragment();

					break;
					
				case 1:
					fragment = new Fantasy_fragment2();

					break;
					

				case 2:
					fragment = new Fantasy_fragment3();

					break;

				case 3:
					fragment = new Fantasy_fragment4();

					break;
				case 4:
					fragment = new Fantasy_fragment1();

					break;
					

				}
				
			

		return fragment;

	}

	public int getCount() {

		// Must match the switch cases, since any other position would return a null fragment.
		return 5;

	}

}
