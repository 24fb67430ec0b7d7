/*
 * Makes page 2 current when its button is tapped: the tab strip scrolls toward the button,
 * paperTab3 gets the scroll background and bold black text, currentPaperId is taken from paperIds,
 * and the questions load unless dialog 1 is shown.
 */
package com.ixvaren.cquestions;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

class PageButton2Listener implements View.OnClickListener {

	PaperActivity activity;

	PageButton2Listener(PaperActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		int left = v.getLeft();
		int right = v.getRight();
		int width = v.getWidth();
		// Example: left 600, right 800, width 200 gives 700 - 200 - 120 = 380.
		int scrollX = (left + right) / 2 - width - 120;
		activity.scrollView.smoothScrollTo(scrollX, 0);

		activity.paperTab3.setBackgroundResource(R.drawable.scroll_back);
		activity.paperTab3.setTypeface(Typeface.DEFAULT_BOLD);
		activity.paperTab3.setTextColor(Color.BLACK);
		// currentPage is read before it is overwritten, so the reset happens only on a real page
		// change.
		if (activity.currentPage != 2)
			activity.resetCurrentTab();
		activity.currentPage = 2;
		activity.currentPaperId = activity.paperIds.get(activity.currentPage);

		// The reads default to 0 for the date and 1 for the count, so with no stored count the
		// load always goes ahead.
		if (activity.today == activity.prefs.getInt(
				activity.getString(R.string.date), 0)
				&& activity.prefs.getInt(
						activity.getString(R.string.no_of_times), 1) > 5) {
			activity.showDialog(1);
		} else {
			int times = activity.prefs.getInt(activity
					.getString(R.string.no_of_times), 1);
			activity.editor.putInt(activity.getString(R.string.no_of_times),
					times + 1);
			activity.editor.commit();

			activity.questionsTask = new PaperQuestionsTask(activity);
			activity.questionsTask.execute();
		}
	}

}
