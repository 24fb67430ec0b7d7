package com.ixvaren.cquestions;

import android.widget.CompoundButton;

/**
 * Mirrors the checkbox into DO_NOT_SHOW and commits at once, so unchecking enables the prompt
 * again.
 */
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
			activity.editor.putBoolean("DO_NOT_SHOW", true);
			activity.editor.commit();
		}
		else
		{
			activity.editor.putBoolean("DO_NOT_SHOW", false);
			activity.editor.commit();
		}
	}
}
