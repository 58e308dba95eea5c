/*
 * Fragment pager for the product page's two tabs, backed directly by the given fragment list.
 */
package com.raldevan.wenchou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.raldevan.wenchou.fragment.BaseFragment;

import java.util.List;

/**
 * 商品视频页的“商品介绍”“商品评价”两页。
 */
public class ShopPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public ShopPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from object identity, so a new fragment at the same position gets a new id, and
        // FragmentPagerAdapter does not reuse the old one.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
