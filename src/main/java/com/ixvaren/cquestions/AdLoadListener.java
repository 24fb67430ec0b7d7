package com.ixvaren.cquestions;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * When a() is called, makes the ad layout visible, then defers to the base class.
 */
class AdLoadListener extends AdListener
{
	final WebAct activity;
	
	AdLoadListener(WebAct webAct)
	{
		this.activity = webAct;
	}

	@Override
	public void a() 
	{
		activity.adLayout.setVisibility(View.VISIBLE);
		super.a();
	}
}
