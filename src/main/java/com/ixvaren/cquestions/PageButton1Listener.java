/*
 * Handles the tap on the page-1 button: scrolls the tab strip near it, highlights paperTab2,
 * records page 1 and its paper id, then runs the same daily load check and PaperQuestionsTask
 * start as the other page buttons.
 */
package com.ixvaren.cquestions;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

class PageButton1Listener implements View.OnClickListener {

	PaperActivity activity;

	PageButton1Listener(PaperActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		int left = v.getLeft();
		int right = v.getRight();
		int width = v.getWidth();
		int scrollX = (left + right) / 2 - width - 120;
		activity.scrollView.smoothScrollTo(scrollX, 0);

		activity.paperTab2.setBackgroundResource(R.drawable.scroll_back);
		activity.paperTab2.setTypeface(Typeface.DEFAULT_BOLD);
		activity.paperTab2.setTextColor(Color.BLACK);

		// Resets the old tab only when leaving another page, so a repeat tap on page 1 keeps its
		// highlight.
		if (activity.currentPage != 1)
			activity.resetCurrentTab();
		activity.currentPage = 1;
		// paperIds must hold at least two ids here, or get throws IndexOutOfBoundsException.
		activity.currentPaperId = activity.paperIds.get(activity.currentPage);

		if (activity.today == activity.prefs.getInt(
				activity.getString(R.string.date), 0)
				&& activity.prefs.getInt(
						activity.getString(R.string.no_of_times), 1) > 5) {
			activity.showDialog(1);
		} else {
			// The counter is raised and committed before the task starts, even when the stored
			// date is not today.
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
