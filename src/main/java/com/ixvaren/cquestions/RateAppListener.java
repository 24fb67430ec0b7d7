package com.ixvaren.cquestions;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateAppListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	RateAppListener(MainActivity mainActivity)
	{
		this.activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		// Stored and committed before the store opens, so the prompt stays suppressed even if no
		// store app exists.
		activity.editor.putBoolean("DO_NOT_SHOW", true);
		activity.editor.commit();
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try 
		{
			activity.startActivity(myAppLinkToMarket);
		} 
		catch (ActivityNotFoundException e)
		{
			// Used when no app handles the market URI; it opens the store page over HTTP instead.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
		}
		dialog.dismiss();
	}
}
