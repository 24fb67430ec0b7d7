/*
 * Exercises WebAct by invoking the chrome client and web view client it installed. It uses idle()
 * to run the stub ads' load callbacks, which the stubs post to the main looper.
 */
package com.ixvaren.cquestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WebActTest extends AppTestSupport {

	@Test
	public void loadsThePortalKeepsLinksInsideAndShowsAnInterstitialOnEverySecondLink() {
		WebAct web = Robolectric.buildActivity(WebAct.class).setup().get();
		assertEquals("http://portal.example", shadowOf(web.webView).getLastLoadedUrl());
		WebChromeClient chrome = shadowOf(web.webView).getWebChromeClient();
		chrome.onProgressChanged(web.webView, 10);
		chrome.onProgressChanged(web.webView, 100);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("quiz.example is loading...", ShadowToast.getTextOfLatestToast());

		WebViewClient client = shadowOf(web.webView).getWebViewClient();
		// True means WebAct loads the link into its own view rather than leaving it to the system.
		assertTrue(client.shouldOverrideUrlLoading(web.webView, "http://portal.example/1"));
		assertEquals("http://portal.example/1", shadowOf(web.webView).getLastLoadedUrl());
		client.shouldOverrideUrlLoading(web.webView, "http://portal.example/2");
		// Runs the stub's posted load callback, which is what sets isLoaded.
		idle();
		assertTrue(web.interstitialAd.isLoaded());
		client.shouldOverrideUrlLoading(web.webView, "http://portal.example/3");
		assertTrue(web.interstitialAd.isLoaded());
		// Link 4 ends the second pair, so the ad is shown, and the stub's show clears loaded.
		client.shouldOverrideUrlLoading(web.webView, "http://portal.example/4");
		assertFalse(web.interstitialAd.isLoaded());
	}

	@Test
	public void bannerLayoutShowsOnceTheAdHasLoaded() {
		// Only create() has run and the stub's posted onAdLoaded is still pending, so the layout
		// stays gone.
		WebAct web = Robolectric.buildActivity(WebAct.class).create().get();
		assertEquals(View.GONE, web.frameLayout.getVisibility());
		idle();
		assertEquals(View.VISIBLE, web.frameLayout.getVisibility());
	}
}
