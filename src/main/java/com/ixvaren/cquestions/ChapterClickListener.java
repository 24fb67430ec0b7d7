/*
 * Handles a tap on a chapter row. On a day when the stored usage count has passed its limit, it
 * shows the go-pro dialog; otherwise it records the chosen chapter and starts PaperIdsTask to
 * fetch that chapter's papers.
 */
package com.ixvaren.cquestions;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

class ChapterClickListener implements AdapterView.OnItemClickListener
{
	final ArithmeticFragment chapterFragment;

	ChapterClickListener(ArithmeticFragment arithmeticFragment)
	{
		this.chapterFragment = arithmeticFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		chapterFragment.calendar = Calendar.getInstance();
		chapterFragment.dayOfMonth = chapterFragment.calendar.get(Calendar.DAY_OF_MONTH);
		// Only the day of the month is compared, and the default 0 never equals a real day, so
		// with no stored date the dialog stays hidden; a stored count of 6 or more on the same day
		// shows it.
		if(chapterFragment.dayOfMonth == chapterFragment.preferences.getInt(chapterFragment.getActivity().getString(R.string.date), 0)
				&& chapterFragment.preferences.getInt(chapterFragment.getActivity().getString(R.string.no_of_times), 1) > 5)
		{
			FragmentTransaction ft = chapterFragment.getActivity().getSupportFragmentManager().beginTransaction();
			GoProDialogFragment dialog = new GoProDialogFragment(chapterFragment);
			dialog.show(ft, chapterFragment.getActivity().getString(R.string.dialog));
		}
		else
		{
			// Must be set before execute, because PaperIdsTask reads chapterId for its request and
			// chapterName for the next screen.
			chapterFragment.chapterId = chapterFragment.chapterIds.get(position);
			chapterFragment.chapterName = chapterFragment.chapterNames.get(position);

			chapterFragment.paperIdsTask = new PaperIdsTask(chapterFragment);
			chapterFragment.paperIdsTask.execute();
		}
	}
}
