/*
 * Feeds a ViewPager from an array that is fixed at construction: the position indexes the array
 * and the count is its length.
 */
package com.pririren.singemall.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** Pages over a fixed array of fragments. */
public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] fragments;

    public CustomFragmentPagerAdapter(Fragment[] fragments, FragmentManager fm) {
        super(fm);
        // The array is kept by reference, so it must hold a fragment at every index below its
        // length.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
