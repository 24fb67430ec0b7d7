package com.ixvaren.cquestions;

import android.view.View;

class ShowDialogOneListener implements View.OnClickListener {
	final MainActivity activity;


	ShowDialogOneListener(final MainActivity analog) {
		activity = analog;
	}

	@Override
	public void onClick(final View v) {
		// Id 1 is the same dialog PageTabClickListener shows when the daily practice limit is hit.
		activity.showDialog(1);
	}

}
