/*
 * Closes the splash screen, then opens MainActivity on tab 0 unless backPressed is set, in which
 * case the splash only finishes.
 */
package com.ixvaren.cquestions;

import android.content.Intent;

class SplashNavigator implements Runnable
{
	final Splash activity;
	
	SplashNavigator(Splash splash)
	{
		activity = splash;
	}

	@Override
	public void run()
	{
		activity.finish();
		if(!activity.backPressed)
		{
		Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
		intent.putExtra(activity.getString(R.string.tabindex), 0);
		activity.startActivity(intent);
		}
	}
}
