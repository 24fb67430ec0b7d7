package com.ixvaren.cquestions;

import android.support.v4.view.co;

/**
 * Forwards the int from a(int) to tabs.a unchanged.
 */
class PageChangeListener extends co
{
	final MainActivity activity;

	PageChangeListener(MainActivity mainActivity)
	{
		this.activity = mainActivity;
	}

	@Override
	public void a(int state)
	{
		activity.tabs.a(state);
	}

}
