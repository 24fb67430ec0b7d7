/*
 * Passes each touch event to the activity's gestureDetector and returns whether it consumed it.
 */
package com.ixvaren.cquestions;

import android.view.MotionEvent;
import android.view.View;

class PaperTouchListener implements View.OnTouchListener {
	PaperActivity activity;

	PaperTouchListener(PaperActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}

}
