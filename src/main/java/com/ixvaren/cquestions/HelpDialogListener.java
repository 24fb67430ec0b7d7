/*
 * Shows the current paper's hint and help text in one alert, hint first. Both are read from the
 * activity on each click, so the values from the latest load appear.
 */
package com.ixvaren.cquestions;

import android.app.AlertDialog;
import android.view.View;

class HelpDialogListener implements View.OnClickListener
{
	final PaperQuestionsTask task;

	HelpDialogListener(PaperQuestionsTask paperQuestionsTask)
	{
		this.task  = paperQuestionsTask;
	}

	@Override
	public void onClick(View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(task.activity);
		builder.setTitle(task.activity.getString(R.string.help_information));
		builder.setMessage(task.activity.hintText+"\n"+task.activity.helpText);
		builder.show();


	}

}
