/*
 * Drives the Splash activity by advancing Robolectric's main looper clock. It checks that
 * MainActivity opens on tab 0 at exactly two seconds, and that pressing back before then cancels
 * the launch.
 */
package com.ixvaren.cquestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class SplashTest extends AppTestSupport {

	@Test
	public void opensMainActivityOnTabZeroAfterTwoSeconds() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertNotNull(splash.findViewById(R.id.hr));
		// At 1900 ms nothing may have started yet, and the extra 100 ms below reaches the 2000 ms
		// mark.
		ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("tabindex", -1));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backBeforeTwoSecondsCancelsTheOpening() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.onBackPressed();
		// Two full seconds pass after back, so a launch that was still scheduled would show up
		// here as a started activity.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}
}
