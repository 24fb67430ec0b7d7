/*
 * Selects page 4 from its tab button: scrolls the horizontal tab strip, gives paperTab5 the
 * selected background, bold type and black text, updates currentPage and currentPaperId, and then
 * checks the saved daily count before starting a PaperQuestionsTask.
 */
package com.ixvaren.cquestions;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

class PageButton4Listener implements View.OnClickListener {

	PaperActivity activity;

	PageButton4Listener(PaperActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		int left = v.getLeft();
		int right = v.getRight();
		int width = v.getWidth();
		// Left 200, right 300 give centre 250; with width 100, scrollX is 250 - 100 - 120 = 30.
		int scrollX = (left + right) / 2 - width - 120;
		activity.scrollView.smoothScrollTo(scrollX, 0);
		activity.paperTab5.setBackgroundResource(R.drawable.scroll_back);
		activity.paperTab5.setTypeface(Typeface.DEFAULT_BOLD);
		activity.paperTab5.setTextColor(Color.BLACK);
		// Resets the old tab only when switching from another page.
		if (activity.currentPage != 4)
			activity.resetCurrentTab();
		activity.currentPage = 4;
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

			// A new task object is made each time, as one AsyncTask instance can execute only
			// once.
			activity.questionsTask = new PaperQuestionsTask(activity);
			activity.questionsTask.execute();
		}
	}

}
