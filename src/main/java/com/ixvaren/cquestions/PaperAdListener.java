package com.ixvaren.cquestions;

/**
 * Both overrides only forward to the superclass and leave the activity's state unchanged.
 */
class PaperAdListener extends com.google.android.gms.ads.a_2 {
	PaperActivity activity;

	PaperAdListener(PaperActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a(int i) {
		super.a(i);

	}

	@Override
	public void a() {
		super.a();
	}
}
