/*
 * Page-8 button handler: after scrolling the strip and styling paperTab9, it makes page 8 current,
 * copies paperIds[8] into currentPaperId and either shows dialog 1 or raises the stored count and
 * starts loading that paper.
 */
package com.ixvaren.cquestions;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

class PageButton8Listener implements View.OnClickListener {

	PaperActivity activity;

	PageButton8Listener(PaperActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		int left = v.getLeft();
		int right = v.getRight();
		int width = v.getWidth();
		int scrollX = (left + right) / 2 - width - 120;
		activity.scrollView.smoothScrollTo(scrollX, 0);

		activity.paperTab9.setBackgroundResource(R.drawable.scroll_back);
		activity.paperTab9.setTypeface(Typeface.DEFAULT_BOLD);
		activity.paperTab9.setTextColor(Color.BLACK);

		// Compared before currentPage is overwritten, so re-tapping page 8 skips resetCurrentTab.
		if (activity.currentPage != 8)
			activity.resetCurrentTab();
		activity.currentPage = 8;
		activity.currentPaperId = activity.paperIds.get(activity.currentPage);

		if (activity.today == activity.prefs.getInt(
				activity.getString(R.string.date), 0)
				&& activity.prefs.getInt(
						activity.getString(R.string.no_of_times), 1) > 5) {
			activity.showDialog(1);
		} else {
			int times = activity.prefs.getInt(activity
					.getString(R.string.no_of_times), 1);
			// Counting starts from a default of 1, so the first load stores 2.
			activity.editor.putInt(activity.getString(R.string.no_of_times),
					times + 1);
			activity.editor.commit();

			activity.questionsTask = new PaperQuestionsTask(activity);
			activity.questionsTask.execute();
		}
	}

}
