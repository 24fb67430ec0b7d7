/*
 * Ad load callbacks that only defer to the AdListener base class; the held activity is not read.
 */
package com.ixvaren.cquestions;

class PaperAdListener extends com.google.android.gms.ads.AdListener {
	PaperActivity activity;

	PaperAdListener(PaperActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);

	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
	}
}
