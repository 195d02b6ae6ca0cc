/*
 * Holds references to the caller's lists, not copies. bind calls notifyDataSetChanged so the pager
 * reads the count again.
 */
package com.pririren.singemall.ui.home.learnearn;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages and tab titles given by bind(); empty until then. */
public class OrderViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public OrderViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void bind(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Reached only after bind, since getCount is 0 before it and the pager then asks for no
        // page.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A titles list shorter than the pages gives null titles for the extra pages instead of
        // throwing.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
