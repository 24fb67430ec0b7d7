package com.ixvaren.cquestions;

import android.view.View;

class ShowDialogOneListener implements View.OnClickListener {
	final MainActivity activity;


	ShowDialogOneListener(final MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(final View v) {
		// showDialog passes id 1 to the activity's onCreateDialog.
		activity.showDialog(1);
	}

}
