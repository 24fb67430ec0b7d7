/*
 * Turns the feedback dialog's input into an email. It copies the three fields into the activity,
 * closes the dialog, and offers a chooser of apps for the message.
 */
package com.ixvaren.cquestions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class FeedbackListener implements View.OnClickListener
{
	final MainActivity activity;

	FeedbackListener(MainActivity mainActivity)
	{
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.name = activity.reportNameInput.getText().toString();
		activity.subject = activity.reportSubjectInput.getText().toString();
		activity.message = activity.reportMessageInput.getText().toString();
		activity.dialog.dismiss();
		String[] recipients = {activity.getString(R.string.info_ixvaren_com)};
		Intent in = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type limits the chooser to apps that handle email.
		in.setType("message/rfc822");
		in.putExtra(Intent.EXTRA_EMAIL, recipients);
		in.putExtra(Intent.EXTRA_SUBJECT, activity.subject);
		in.putExtra(Intent.EXTRA_TEXT, activity.message);
		try
		{
			activity.startActivity(Intent.createChooser(in, "Send E-Mail"));
		}
		catch(ActivityNotFoundException ex)
		{
			// Shown when no app can take the intent, so the exception does not escape the click
			// handler.
			Toast.makeText(activity, "There is no email client installed.",
					Toast.LENGTH_SHORT).show();
		}
	}
}
