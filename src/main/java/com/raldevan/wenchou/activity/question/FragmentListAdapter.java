/*
 * Supplies a view pager with a fixed list of question list fragments and one page title per
 * position, reading both lists by the same index.
 */
package com.raldevan.wenchou.activity.question;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    protected List<QuestionListFragment> fragments;
    private final List<String> titles;

    public FragmentListAdapter(FragmentManager fm, ArrayList<QuestionListFragment> listFragment, List<String> titles) {
        super(fm);
        // A null fragment list becomes an empty one, so getCount returns 0. Titles is kept as
        // given and must hold an entry for every fragment position.
        this.fragments = listFragment == null ? new ArrayList<QuestionListFragment>() : listFragment;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return hasNoFragments() ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return hasNoFragments() ? 0 : fragments.size();
    }

    public boolean hasNoFragments() {
        return fragments == null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
