package com.ixvaren.cquestions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens WebAct with no extras. It is the app's go-pro action, on every screen.
 */
class WebOpenListener implements View.OnClickListener
{
	final Activity activity;

	WebOpenListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		Intent i = new Intent(activity, WebAct.class);
		activity.startActivity(i);
	}
}
