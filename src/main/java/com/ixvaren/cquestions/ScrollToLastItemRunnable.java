/*
 * Selects the last question in listView when run, scrolling the list to it.
 */
package com.ixvaren.cquestions;

class ScrollToLastItemRunnable implements Runnable {

	PaperActivity activity;

	ScrollToLastItemRunnable(PaperActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.listView.setSelection(activity.questions.size() - 1);
	}

}
