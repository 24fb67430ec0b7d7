/*
 * Handles page 7: scrolls the tab strip toward the tapped button, marks paperTab8 as the selected
 * tab, sets currentPage to 7 and currentPaperId to paperIds[7], then applies the daily load limit
 * before fetching questions with a new PaperQuestionsTask.
 */
package com.ixvaren.cquestions;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

class PageButton7Listener implements View.OnClickListener {
	PaperActivity activity;

	PageButton7Listener(PaperActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		int left = v.getLeft();
		int right = v.getRight();
		int width = v.getWidth();
		// For left 1400, right 1600, width 200 the centre is 1500, so scrollX = 1500 - 200 - 120 =
		// 1180.
		int scrollX = (left + right) / 2 - width - 120;
		activity.scrollView.smoothScrollTo(scrollX, 0);

		activity.paperTab8.setBackgroundResource(R.drawable.scroll_back);
		activity.paperTab8.setTypeface(Typeface.DEFAULT_BOLD);
		activity.paperTab8.setTextColor(Color.BLACK);
		// The old tab is reset only when switching away from a different page, so re-tapping page 7
		// keeps its highlight.
		if (activity.currentPage != 7)
			activity.resetCurrentTab();
		activity.currentPage = 7;
		activity.currentPaperId = activity.paperIds.get(activity.currentPage);

		// Only an over-five count on the stored date blocks; any other date lets the load through.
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
