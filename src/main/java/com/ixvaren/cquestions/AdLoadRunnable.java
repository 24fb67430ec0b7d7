package com.ixvaren.cquestions;

/**
 * Runnable wrapper, so the call on adView can run from a posted callback.
 */
class AdLoadRunnable implements Runnable {
	PaperActivity activity;

	AdLoadRunnable(PaperActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.adHelper.a(activity.adView);
	}
}
