/*
 * Defers an ad load: adView and adRequest are read from the activity only when run executes.
 */
package com.ixvaren.cquestions;

/**
 * When run, passes the activity's stored adRequest to adView.loadAd.
 */
class WebAdLoadRunnable implements Runnable
{
	final WebAct activity;
	
	WebAdLoadRunnable(WebAct webAct)
	{
		this.activity = webAct;
	}
	
	@Override
	public void run()
	{
		activity.adView.loadAd(activity.adRequest);
	}
    
}
