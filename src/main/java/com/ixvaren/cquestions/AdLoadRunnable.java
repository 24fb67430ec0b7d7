package com.ixvaren.cquestions;

/**
 * Runnable wrapper, so the delayed interstitial load can run from a posted callback.
 */
class AdLoadRunnable implements Runnable {
	PaperActivity activity;

	AdLoadRunnable(PaperActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.interstitialAd.loadAd(activity.adRequest);
	}
}
