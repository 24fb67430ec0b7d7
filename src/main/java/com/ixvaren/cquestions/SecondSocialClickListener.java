/*
 * Reuses the parent's click handling with the second page's string resource.
 */
package com.ixvaren.cquestions;

class SecondSocialClickListener extends FirstSocialClickListener
{
	SecondSocialClickListener(MainActivity mainActivity)
	{
		super(mainActivity, R.string.social_page_2);
	}
}
