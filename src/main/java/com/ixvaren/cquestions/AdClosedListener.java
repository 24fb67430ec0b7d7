package com.ixvaren.cquestions;

class AdClosedListener extends com.google.android.gms.ads.AdListener {
	final PaperActivity activity;

	AdClosedListener(final PaperActivity paperActivity) {
		activity = paperActivity;
	}

	@Override
	public void onAdClosed() {
		// Only forward the callback once per pending flag
		if (activity.adClosePending) {
			// Clearing the flag before calling super means repeat calls do nothing until
			// adClosePending is set true again.
			activity.adClosePending = false;
			super.onAdClosed();
        }
	}

}
