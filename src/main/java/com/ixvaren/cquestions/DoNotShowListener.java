/*
 * Stores the checkbox state as the DO_NOT_SHOW preference: true when checked and false when not.
 * RateAppListener also sets it to true.
 */
package com.ixvaren.cquestions;

import android.widget.CompoundButton;

class DoNotShowListener implements CompoundButton.OnCheckedChangeListener 
{
	final MainActivity activity;

	DoNotShowListener(MainActivity mainActivity)
	{
		this.activity = mainActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{
		if(isChecked)
		{
			activity.preferencesEditor.putBoolean("DO_NOT_SHOW", true);
			activity.preferencesEditor.commit();
		}
		else
		{
			activity.preferencesEditor.putBoolean("DO_NOT_SHOW", false);
			activity.preferencesEditor.commit();
		}
	}
}
