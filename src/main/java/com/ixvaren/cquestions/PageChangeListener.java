package com.ixvaren.cquestions;

import android.support.v4.view.ViewPager;

/**
 * Selects the action-bar tab of the page that the pager shows.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
	final MainActivity activity;

	PageChangeListener(MainActivity mainActivity)
	{
		this.activity = mainActivity;
	}

	@Override
	public void onPageSelected(int position)
	{
		activity.actionBar.setSelectedNavigationItem(position);
	}

}
