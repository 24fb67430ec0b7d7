/*
 * Selects page 0: scrolls the tab strip, styles paperTab1 as chosen, calls resetCurrentTab only on
 * a real page change and sets currentPaperId from paperIds, then loads the paper unless the daily
 * limit applies.
 */
package com.ixvaren.cquestions;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

class PageButton0Listener implements View.OnClickListener {

	PaperActivity activity;

	PageButton0Listener(PaperActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		int left = v.getLeft();
		int right = v.getRight();
		int width = v.getWidth();
		// Left 300, right 500, width 200: centre 400, minus 200, minus 120 gives scrollX 80.
		int scrollX = (left + right) / 2 - width - 120;
		activity.scrollView.smoothScrollTo(scrollX, 0);

		activity.paperTab1.setBackgroundResource(R.drawable.scroll_back);
		activity.paperTab1.setTypeface(Typeface.DEFAULT_BOLD);
		activity.paperTab1.setTextColor(Color.BLACK);

		if (activity.currentPage != 0)
			activity.resetCurrentTab();
		activity.currentPage = 0;
		activity.currentPaperId = activity.paperIds.get(activity.currentPage);

		// Blocks when the stored date is today and more than five loads are counted; an absent
		// count reads as 1.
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
