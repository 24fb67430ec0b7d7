/*
 * Shows a splash layout and, two seconds after creation, runs SplashNavigator with this activity.
 * A back press in the meantime sets backPressed, which that runnable can read through package
 * access.
 */
package com.ixvaren.cquestions;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

public class Splash extends Activity {
	
	TextView titleView;
	private boolean navigated = false;
	private int launchCount = 1;
	boolean backPressed;
	
	@Override
	public void onBackPressed() {
		backPressed = true;
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		titleView = findViewById(R.id.hr);
		new Handler().postDelayed(new SplashNavigator(this), 2000);
	}
}
