// Stand-in for the ad SDK's banner: a blank view; a load reports a loaded ad to the listener,
// on the main thread after the call returns, as the real banner loads in the background.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	/**
	 * Only clears the listener here, while the real banner also releases its own resources.
	 */
	public void destroy() {
		listener = null;
	}
}
