package com.ixvaren.cquestions;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * When the ad has loaded, makes the ad layout visible, then defers to the base class.
 */
class AdLoadListener extends AdListener
{
	final WebAct activity;
	
	AdLoadListener(WebAct webAct)
	{
		this.activity = webAct;
	}

	@Override
	public void onAdLoaded() 
	{
		activity.frameLayout.setVisibility(View.VISIBLE);
		super.onAdLoaded();
	}
}
