package com.ixvaren.cquestions;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Button;

/**
 * The dialog shown when the daily limit is hit. Its button takes the app's go-pro action
 * (WebOpenListener).
 */
public class GoProDialogFragment extends DialogFragment{

	final ArithmeticFragment chapterFragment;

	// The framework recreates the dialog through this constructor after a rotation or restore.
	public GoProDialogFragment()
	{
		this(null);
	}

	public GoProDialogFragment(ArithmeticFragment arithmeticFragment)
	{
		this.chapterFragment = arithmeticFragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) 
	{
		Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.prodialog);
		dialog.setTitle(R.string.go_pro);
		Button pro = dialog.findViewById(R.id.button1);
		pro.setOnClickListener(new WebOpenListener(getActivity()));
		return dialog;
	}

}
