/*
 * Keeps every link inside the same web view and shows an interstitial ad on every second
 * navigation, counted in activity.loadCount.
 */
package com.ixvaren.cquestions;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebNavigationClient extends WebViewClient
{
	final WebAct activity;
	
	WebNavigationClient(WebAct webAct)
	{
		this.activity = webAct;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		activity.loadCount++;
		if((activity.loadCount % 2) == 0)
		{
			activity.showInterstitialAd();
		}
		activity.webView.loadUrl(url);
		return true;
	}
}
