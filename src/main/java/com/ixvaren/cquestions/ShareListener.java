/*
 * Opens a chooser to share plain text: a fixed line about C skills followed by the store link from
 * the string resource, under a chooser title that also comes from resources.
 */
package com.ixvaren.cquestions;

import android.content.Intent;
import android.view.View;

class ShareListener implements View.OnClickListener
{
	final MainActivity activity;

	ShareListener(MainActivity mainActivity)
	{
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View v) 
	{
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType(activity.getString(R.string.text_plain));
		share.putExtra(Intent.EXTRA_TEXT,"Test & improve your C skills..."+activity.getString(R.string.https_play_google_com_store_apps_details_id_com_ixvaren_aptitude_free));
		activity.startActivity(Intent.createChooser (share, activity.getString(R.string.ixvaren_aptitude)));

	}
}
