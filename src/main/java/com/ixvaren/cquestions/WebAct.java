/*
 * Shows a web page in a WebView with a banner ad and an interstitial ad tied to leaving. onCreate
 * requests the banner, creates the interstitial and schedules WebAdLoadRunnable for 15 seconds
 * later. It then hands this activity to the page and progress clients before loading the page.
 * Back sets leaving so that no new interstitial is requested, and onDestroy clears the pending
 * runnable.
 */
package com.ixvaren.cquestions;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class WebAct extends Activity {
	
	WebView webView;
	FrameLayout frameLayout;
	AdRequest adRequest;
	AdView adView;
	InterstitialAd interstitialAd;
	private boolean leaving = false;
	boolean firstLoad = true;
	int loadCount = 0;
	Handler adLoadHandler = new Handler();

	/**
	 * Shows a loaded interstitial if there is one, then requests the next one unless the activity
	 * is closing.
	 */
	public void showInterstitialAd(){
		if(interstitialAd.isLoaded()){
			interstitialAd.show();
		}
		if(!leaving){
			adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Set before showInterstitialAd so the exit does not start another ad request.
		leaving = true;
		showInterstitialAd();
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webact);
		adView = findViewById(R.id.ad);
		webView = findViewById(R.id.webview1);
		frameLayout = findViewById(R.id.framelayout1);
		AdRequest bannerRequest = new AdRequest.Builder().build();
		adView.loadAd(bannerRequest);
		adView.setAdListener(new AdLoadListener(this));
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		adRequest = new AdRequest.Builder().build();
		// WebAdLoadRunnable runs 15 seconds after creation, unless the screen is destroyed first.
		adLoadHandler.postDelayed(new WebAdLoadRunnable(this), 15000);
		
		// A transparent window background does not show behind the page.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		webView.setWebViewClient(new WebNavigationClient(this));
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.loadUrl("http://portal.example");
	}

	@Override
	protected void onDestroy() {
		// Removes every pending message, so WebAdLoadRunnable never runs on a destroyed activity
		// if it has not fired yet.
		adLoadHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
