/*
 * Supplies the main screen's pager with its pages: position 0 gets a new ArithmeticFragment titled
 * by the arithmetic string resource, read through the MainActivity, and other positions get null
 * for both.
 */
package com.ixvaren.cquestions;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept only so page titles can be read from string resources.
     */
    final MainActivity activity;

    public MainPagerAdapter(final MainActivity mainActivity, final FragmentManager fm) {
        super(fm);
        activity = mainActivity;
    }


    @Override
    public Fragment getItem(final int position) {
        Fragment fragment;

        switch (position) {
            case 0: fragment = new ArithmeticFragment();
                break;
            default:fragment=null;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // This count must match the positions that getItem handles; raising it without adding a
        // case would give the pager a null fragment.
        return 1;
    }


    @Override
    public CharSequence getPageTitle(final int position) {
        String title;

        // These cases should match those in getItem(). Any other position gets a null title.
        switch (position) {
            case 0:title = activity.getString(R.string.arithmetic);
                break;
            default:title=null;
        }
        return title;
    }
}
