/*
 * Serves pages straight from the two lists the caller passes in, keeping references to them rather
 * than copies.
 */
package com.dalbelia.hb_lass.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalbelia.hb_lass.entity.ClassifyBean;

import java.util.List;

/**
 * Pages of fragments, each titled by the value of the ClassifyBean at the same position.
 */
public class PracticePageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<ClassifyBean> titles;

    public PracticePageAdapter(FragmentManager fm, List<Fragment> fragments, List<ClassifyBean> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes only from fragments, so titles needs at least as many entries, or
        // getPageTitle throws IndexOutOfBoundsException.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).value;
    }
}
