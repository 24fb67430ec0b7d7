package com.ixvaren.cquestions;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

/**
 * Opens the papers of the tapped chapter, or the go-pro dialog once the daily limit is reached.
 */
class ChapterClickListener implements AdapterView.OnItemClickListener
{
	final ArithmeticFragment chapterActivity;

	ChapterClickListener(ArithmeticFragment arithmeticFragment)
	{
		this.chapterActivity = arithmeticFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		chapterActivity.calendar = Calendar.getInstance();
		chapterActivity.dayOfMonth = chapterActivity.calendar.get(Calendar.DAY_OF_MONTH);
		// The limit applies only when the stored date equals today's day of month and the stored
		// count is above 5; a stored 6 on the same day shows the dialog. The defaults 0 and 1
		// never block, because DAY_OF_MONTH is 1 to 31.
		if(chapterActivity.dayOfMonth == chapterActivity.preferences.getInt(chapterActivity.getActivity().getString(R.string.date), 0)
				&& chapterActivity.preferences.getInt(chapterActivity.getActivity().getString(R.string.no_of_times), 1) > 5)
		{
			FragmentTransaction ft = chapterActivity.getActivity().getSupportFragmentManager().beginTransaction();
			GoProDialogFragment dialog = new GoProDialogFragment(chapterActivity);
			dialog.show(ft, chapterActivity.getActivity().getString(R.string.dialog));
		}
		else
		{
			// The position indexes chapterIds and chapterNames, which ChapterLoadTask fills in the
			// same order.
			chapterActivity.chapterId = chapterActivity.chapterIds.get(position);
			chapterActivity.chapterName = chapterActivity.chapterNames.get(position);

			chapterActivity.paperIdsTask = new PaperIdsTask(chapterActivity);
			chapterActivity.paperIdsTask.execute();
		}
	}
}
