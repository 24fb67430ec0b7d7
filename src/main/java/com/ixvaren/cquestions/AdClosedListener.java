package com.ixvaren.cquestions;

class AdClosedListener extends com.google.android.gms.ads.AdListener {
	final PaperActivity activity;

	AdClosedListener(final PaperActivity analog) {
		activity = analog;
	}

	@Override
	public void onAdClosed() {
		// Only forward the callback once per pending flag
		if (activity.adClosePending == true) {
			// Clearing the flag before calling super means repeat calls do nothing until
			// adClosePending is set true again.
			activity.adClosePending = false;
			super.onAdClosed();
        }
	}

}
