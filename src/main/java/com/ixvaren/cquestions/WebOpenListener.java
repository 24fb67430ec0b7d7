package com.ixvaren.cquestions;

import android.content.Intent;
import android.view.View;

/**
 * Opens WebAct with no extras.
 */
class WebOpenListener implements View.OnClickListener
{
	final MainActivity activity;

	WebOpenListener(MainActivity mainActivity)
	{
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View v) 
	{
		Intent i = new Intent(activity, WebAct.class);
		activity.startActivity(i);
	}
}
