/*
 * Shows a two-tab screen for one match, with one tab per team, and each tab runs a scorecard
 * activity for that team's inning. The match id, team names and current inning come from the
 * launching intent's extras. The current inning decides which tab opens first, and inning 1 also
 * locks the second tab. The selected tab's indicator is painted green, and each later tab change
 * repaints the indicators through setTabColor. getTabIndicator builds each indicator view.
 */
package com.weldazo.lpl;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

public class tab_file extends TabActivity
{
	TabHost tabHost;
	String team1,team2, matchid;
	/**
	 * Stays 0 if the "cur_inning" extra is missing or not numeric, because the parse exception is
	 * swallowed.
	 */
	int CUR_INNING;
 
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.tab_file);
 
    // Main interface of TabHost
    tabHost = getTabHost();
    
    Intent i = getIntent();
   	Bundle b = i.getExtras();
   	matchid=b.getString("id");
   	team1=b.getString("team1");
   	team2=b.getString("team2");
   	// With CUR_INNING left at 0, no tab is disabled and setCurrentTab is never called, so the host
   	// keeps its default first tab.
   	try{
   	CUR_INNING=Integer.parseInt(b.getString("cur_inning"));
   	}catch(Exception e){}
   	 	  
 // Creating tab1
    TabSpec tabSpec1 = tabHost.newTabSpec("TAB1");
    tabSpec1.setIndicator(getTabIndicator(tabHost.getContext(),team1, android.R.drawable.star_on));
    // The "inning" extra is "1" here and "2" on the second tab, so each scorecard loads its own
    // team's inning of the same match.
    tabSpec1.setContent(new Intent(this,scorecard.class).putExtra("id",matchid).putExtra("inning", "1").putExtra("tname", team1));
    tabHost.addTab(tabSpec1);
   
    TabSpec tabSpec2 = tabHost.newTabSpec("TAB2");
    tabSpec2.setIndicator(getTabIndicator(tabHost.getContext(),team2, android.R.drawable.star_on));      
    tabSpec2.setContent(new Intent(this,scorecard.class).putExtra("id",matchid).putExtra("inning", "2").putExtra("tname", team2));
    tabHost.addTab(tabSpec2);
 
    // While only the first inning is under way, the second tab's indicator view is disabled, which
    // stops it being tapped.
    if(CUR_INNING==1)
    tabHost.getTabWidget().getChildAt(1).setEnabled(false);
    if(CUR_INNING==1)
    {
     tabHost.setCurrentTab(0);
    }else if(CUR_INNING==2)
    {
     tabHost.setCurrentTab(1);	
    }
    
    // Colours the initial selection here because the change listener is only attached afterwards
    // and will not fire for the setCurrentTab calls above.
    for(int i2=0;i2<getTabWidget().getChildCount();i2++)
    {
     if(getTabWidget().getChildAt(i2).isSelected()==true)
     {
     getTabWidget().getChildAt(i2).setBackgroundColor(Color.GREEN);	
     }
    }
    
    tabHost.setOnTabChangedListener(new OnTabChangeListener() 
    	{
    		    	 
    	          @Override
    	          public void onTabChanged(String tabId) {
    	                
    	        	  // Runs on every switch, including when the tab is changed in code after this
    	        	  // point.
    	        	  setTabColor(tabHost);
    	          }
    	    });
    }
	
	
	public void setTabColor(TabHost tabhost) {
        // Every indicator is reset to grey first, so only the current tab ends up green.
        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
        	tabhost.getTabWidget().getChildAt(i).setBackgroundColor(Color.GRAY); 
        }

        if(tabhost.getCurrentTab()==0)
        {
        	tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundColor(Color.GREEN);
        }else
        {
       tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundColor(Color.GREEN); 
        }
	
	
	}
//returns a view for tab indicator
	private View getTabIndicator(Context context, String title, int icon) 
	{
		//R.layout.tab_layout holds an imageview and a textview.
		View view = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
		// The layout is inflated with no parent, so the TabHost attaches the view itself when the
		// tab is added.
		ImageView iv = (ImageView) view.findViewById(R.id.imageView);
		iv.setImageResource(icon);
		TextView tv = (TextView) view.findViewById(R.id.textView);	
		tv.setText(title);	
 
		return view;		
	} 
}
