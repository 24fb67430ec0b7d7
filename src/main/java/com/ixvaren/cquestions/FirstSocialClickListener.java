/*
 * Each click resolves the string resource held in address and starts an ACTION_VIEW intent for it.
 * The one-argument constructor picks the first page, and subclasses pass other ids through the
 * two-argument one.
 */
package com.ixvaren.cquestions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the first "like us" page in the browser; the other three icons pass their own address.
 */
class FirstSocialClickListener implements View.OnClickListener
{
	final MainActivity activity;
	final int address;

	FirstSocialClickListener(MainActivity mainActivity)
	{
		this(mainActivity, R.string.social_page_1);
	}

	FirstSocialClickListener(MainActivity mainActivity, int address)
	{
		this.activity = mainActivity;
		this.address = address;
	}

	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(address))));
	}
}
