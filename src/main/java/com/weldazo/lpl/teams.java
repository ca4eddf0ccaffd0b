/*
 * Shows a swipeable ViewPager whose pages come from PageAdapter. The adapter gets the support
 * fragment manager, so each page is a fragment managed by this activity.
 */
package com.weldazo.lpl;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

public class teams extends FragmentActivity
{
    ViewPager viewpager;
    ListView lv;
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team);
                    
        viewpager = (ViewPager) findViewById(R.id.viewPager);
        PageAdapter padapter = new PageAdapter(getSupportFragmentManager());
        viewpager.setAdapter(padapter);
    }    
}
