package com.ixvaren.cquestions;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page: from the rate button, and from the exit dialog's "Rate us", which
 * also stops the exit prompt.
 */
class RateAppListener implements DialogInterface.OnClickListener, View.OnClickListener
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
		activity.preferencesEditor.putBoolean("DO_NOT_SHOW", true);
		activity.preferencesEditor.commit();
		onClick(null);
		dialog.dismiss();
	}

	@Override
	public void onClick(View v)
	{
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
	}
}
