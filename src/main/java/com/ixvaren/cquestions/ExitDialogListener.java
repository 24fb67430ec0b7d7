/*
 * Dismisses the exit dialog, then finishes MainActivity, which closes that screen.
 */
package com.ixvaren.cquestions;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	ExitDialogListener(MainActivity mainActivity)
	{
		this.activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	    activity.finish();
	}
}
