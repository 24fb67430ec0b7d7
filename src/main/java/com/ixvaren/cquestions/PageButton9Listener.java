/*
 * Selects page 9, the tab shown as paperTab10: scrolls the strip, highlights it, resets the old
 * tab when the page changes, sets currentPaperId from paperIds[9], and loads that paper unless
 * dialog 1 is shown for the daily limit.
 */
package com.ixvaren.cquestions;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

class PageButton9Listener implements View.OnClickListener {
	PaperActivity activity;

	PageButton9Listener(PaperActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		int left = v.getLeft();
		int right = v.getRight();
		int width = v.getWidth();

		// Example: left 1800, right 2000, width 200 gives 1900 - 200 - 120 = 1580.
		int scrollX = (left + right) / 2 - width - 120;
		activity.scrollView.smoothScrollTo(scrollX, 0);

		activity.paperTab10.setBackgroundResource(R.drawable.scroll_back);
		activity.paperTab10.setTypeface(Typeface.DEFAULT_BOLD);
		activity.paperTab10.setTextColor(Color.BLACK);

		if (activity.currentPage != 9)
			activity.resetCurrentTab();
		activity.currentPage = 9;
		// paperIds needs ten entries for this index, or get throws.
		activity.currentPaperId = activity.paperIds.get(activity.currentPage);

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
