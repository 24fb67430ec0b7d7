/*
 * Reuses the parent's click handling with the third page's string resource.
 */
package com.ixvaren.cquestions;

class ThirdSocialClickListener extends FirstSocialClickListener
{
	ThirdSocialClickListener(MainActivity mainActivity)
	{
		super(mainActivity, R.string.social_page_3);
	}
}
