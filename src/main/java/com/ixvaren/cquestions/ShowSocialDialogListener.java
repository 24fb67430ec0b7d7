/*
 * On any click, asks the held MainActivity to show its managed dialog 1. Nothing else is stored.
 */
package com.ixvaren.cquestions;

import android.view.View;

class ShowSocialDialogListener implements View.OnClickListener {
	final MainActivity activity;


	ShowSocialDialogListener(final MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(final View v) {
		// showDialog passes id 1 to the activity's onCreateDialog.
		activity.showDialog(1);
	}

}
