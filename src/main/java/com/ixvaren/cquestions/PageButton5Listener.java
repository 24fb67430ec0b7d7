/*
 * Reacts to a tap on paperTab6 and runs through these steps in order. It scrolls the tab strip
 * toward the tab, gives the tab the bold black selected look, and records it as the current page
 * and paper. It then either shows the limit dialog or raises today's practice count and starts a
 * fresh PaperQuestionsTask. All the state it reads and writes lives on the PaperActivity and its
 * preferences.
 */
package com.ixvaren.cquestions;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

/**
 * This class contains code to be executed by paperTab6 when the tab is
 * clicked.
 */
class PageButton5Listener implements View.OnClickListener
{
    final PaperActivity activity;


    PageButton5Listener(final PaperActivity paperActivity) {
        activity = paperActivity;
    }

    @Override
    public void onClick(final View v) {
        final int left = v.getLeft();
        final int right = v.getRight();
        final int width = v.getWidth();
        // Example: left 300, right 500, width 200 gives midpoint 400, so the scroll target is 400
        // - 200 - 120 = 80.
        int scrollX = (left + right) / 2;
        scrollX -= width;
        scrollX -= 120;
        activity.scrollView.smoothScrollTo(scrollX, 0);
        activity.paperTab6.setBackgroundResource(R.drawable.scroll_back);
        activity.paperTab6.setTypeface(Typeface.DEFAULT_BOLD);
        activity.paperTab6.setTextColor(Color.BLACK);
        // Other tabs are reset only when switching from a different tab. Index 5 marks this one.
        if (activity.currentPage != 5) {
            activity.resetCurrentTab();
        }
        // currentPage changes only after resetCurrentTab has run, so that call still sees the
        // previous index.
        activity.currentPage = 5;
        // get(5) requires paperIds to hold at least six ids.
        activity.currentPaperId = activity.paperIds.get(activity.currentPage);
        // Same day and more than five practices already: show the limit dialog
        if (activity.today == activity.prefs.getInt(activity.getString(R.string.date), 0)
                && activity.prefs.getInt(activity.getString(R.string.no_of_times),
                        1) > 5) {

            // No task starts on this path, so questionsTask still refers to the previous load.
            activity.showDialog(1);
        } else {
            // With no stored count the default is 1, so the first saved value is 2.
            final int todaysPracNo = activity.prefs.getInt(
                    activity.getString(R.string.no_of_times), 1) + 1;
            activity.editor.putInt(activity.getString(R.string.no_of_times),
                    todaysPracNo);
            // commit writes synchronously, so the new count is stored before the task starts.
            activity.editor.commit();

            // A new task is built for each load because an AsyncTask instance can be executed only
            // once.
            activity.questionsTask = new PaperQuestionsTask(activity);
            activity.questionsTask.execute();
        }
    }

}
