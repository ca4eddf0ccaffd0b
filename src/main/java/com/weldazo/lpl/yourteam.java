/*
 * Shows the fantasy-team pages in a ViewPager backed by PageAdapter_fantasy, opening on the first
 * page unless the "ur_team" extra asks for page 4. Pressing back always opens MainActivity and
 * closes this screen.
 */
package com.weldazo.lpl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ListView;

public class yourteam extends FragmentActivity
{
    ViewPager viewpager;
    ListView lv;
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yourteam);
                    
        viewpager = (ViewPager) findViewById(R.id.viewPager1);
        // ViewPager treats any limit below 1 as 1, so the neighbouring page is still kept alive.
        viewpager.setOffscreenPageLimit(0);
        PageAdapter_fantasy padapter = new PageAdapter_fantasy(getSupportFragmentManager());
        viewpager.setAdapter(padapter);
        
        // A missing extras bundle, a missing "ur_team" key or a non-numeric value throws, and the
        // catch leaves the pager on page 0.
        try{
        Intent i = getIntent();
        int flag_ur_team=Integer.parseInt(i.getExtras().getString("ur_team"));
        if(flag_ur_team==4)
        viewpager.setCurrentItem(4);
        }catch(Exception e){}
    }
    
    	@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
		// MainActivity is started explicitly and this activity is finished, so back leads to
		// MainActivity rather than to whatever screen opened this one.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent i=new Intent(yourteam.this,MainActivity.class);
			startActivity(i);
		    finish();	
		}
		return super.onKeyDown(keyCode, event);
	}
}
