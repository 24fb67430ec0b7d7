/*
 * Detects horizontal flings and, for the first three, shows a toast asking the user to tap a
 * paper; every path returns false, so a fling is never reported as consumed.
 */
package com.ixvaren.cquestions;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	PaperActivity activity;

	SwipeGestureListener(PaperActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			// Vertical moves over 250 px at over 200 px/s are ignored in either direction.
			if (Math.abs(e1.getY() - e2.getY()) > 250
					&& Math.abs(velocityY) > 200) {
				return false;
			}

			else if (Math.abs(e2.getY() - e1.getY()) > 250
					&& Math.abs(velocityY) > 200) {
				return false;
			}

			// right to left swipe
			else if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
				// swipeCount persists on the activity, so the hint stops after three swipes in
				// total.
				activity.swipeCount++;
				if (activity.swipeCount <= 3)
					Toast.makeText(activity.getApplicationContext(),
							R.string.tap_on_paper_to_select, Toast.LENGTH_SHORT)
							.show();

			}

			else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
				activity.swipeCount++;
				if (activity.swipeCount <= 3)
					Toast.makeText(activity.getApplicationContext(),
							R.string.tap_on_paper_to_select, Toast.LENGTH_SHORT)
							.show();

			}
		} catch (Exception e) {

		}
		return false;
	}
}
