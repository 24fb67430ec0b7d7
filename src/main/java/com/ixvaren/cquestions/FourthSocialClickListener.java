/*
 * Reuses the parent's click handling with the fourth page's string resource.
 */
package com.ixvaren.cquestions;

class FourthSocialClickListener extends FirstSocialClickListener
{
	FourthSocialClickListener(MainActivity mainActivity)
	{
		super(mainActivity, R.string.social_page_4);
	}
}
