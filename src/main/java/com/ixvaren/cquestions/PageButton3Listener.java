/*
 * Page-3 button handler: scrolls the strip, highlights paperTab4, switches currentPage and
 * currentPaperId, then either shows dialog 1 or increments the saved load count and fetches the
 * paper's questions.
 */
package com.ixvaren.cquestions;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

class PageButton3Listener implements View.OnClickListener {

	PaperActivity activity;

	PageButton3Listener(PaperActivity activity) {
		this.activity = activity;
	}
	
	
	public void onClick(View v) {

		int left = v.getLeft();
		int right = v.getRight();
		int width = v.getWidth();
		int scrollX = (left + right) / 2 - width - 120;
		activity.scrollView.smoothScrollTo(scrollX, 0);

		activity.paperTab4.setBackgroundResource(R.drawable.scroll_back);
		activity.paperTab4.setTypeface(Typeface.DEFAULT_BOLD);
		activity.paperTab4.setTextColor(Color.BLACK);
		
		// currentPage still holds the previous page here, so a repeat tap on page 3 leaves the tab
		// styling alone.
		if (activity.currentPage != 3)
			activity.resetCurrentTab();
		activity.currentPage = 3;
		activity.currentPaperId = activity.paperIds.get(activity.currentPage);
		
		// A stored count of 5 still loads and saves 6; a count of 6 on the same date shows the
		// dialog.
		if (activity.today == activity.prefs.getInt(activity.getString(R.string.date), 0) && activity.prefs.getInt(activity.getString(R.string.no_of_times), 1) > 5){
			activity.showDialog(1);
		}
		else {
			int times = activity.prefs.getInt(activity.getString(R.string.no_of_times), 1);
			activity.editor.putInt(activity.getString(R.string.no_of_times), times + 1);
			activity.editor.commit();
			
			activity.questionsTask = new PaperQuestionsTask(activity);
			activity.questionsTask.execute();
		}
	}
}
