/*
 * Tap handler for the page-6 button, which highlights paperTab7: scrolls the tab strip, resets the
 * prior tab on a page change, stores page 6 and its paper id from paperIds, then loads questions
 * or shows dialog 1.
 */
package com.ixvaren.cquestions;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

class PageButton6Listener implements View.OnClickListener {

	PaperActivity activity;

	PageButton6Listener(PaperActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		int left = v.getLeft();
		int right = v.getRight();
		int width = v.getWidth();
		int scrollX = (left + right) / 2 - width - 120;
		activity.scrollView.smoothScrollTo(scrollX, 0);
		activity.paperTab7.setBackgroundResource(R.drawable.scroll_back);
		activity.paperTab7.setTypeface(Typeface.DEFAULT_BOLD);
		activity.paperTab7.setTextColor(Color.BLACK);
		if (activity.currentPage != 6)
			activity.resetCurrentTab();
		activity.currentPage = 6;
		// Requires at least seven ids in paperIds, or get throws IndexOutOfBoundsException.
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
			// commit writes the raised counter synchronously, so it is saved before the task
			// starts.
			activity.editor.commit();

			activity.questionsTask = new PaperQuestionsTask(activity);
			activity.questionsTask.execute();
		}
	}

}
