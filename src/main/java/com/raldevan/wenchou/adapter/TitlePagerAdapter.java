/*
 * Fragment pager for the home channels, paired by index with the channel list for tab titles.
 * Every IFragment must also be a Fragment for getItem to work.
 */
package com.raldevan.wenchou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.raldevan.wenchou.bean.HomeBannerBean;
import com.raldevan.wenchou.fragment.IFragment;

import java.util.List;

/**
 * 首页频道的页面，标题取同一下标频道的 cate_name。
 * 频道重排后会整体换新页面，所以页面 id 按页面对象区分，不按位置复用旧页面。
 */
public class TitlePagerAdapter extends FragmentPagerAdapter {
    private List<IFragment> fragments;
    private List<HomeBannerBean.BodyEntity.NavEntity> navs;

    public TitlePagerAdapter(FragmentManager fm, List<IFragment> fragments, List<HomeBannerBean.BodyEntity.NavEntity> navs) {
        super(fm);
        this.fragments = fragments;
        this.navs = navs;
    }

    @Override
    public Fragment getItem(int position) {
        // The cast throws if an IFragment implementation is not a Fragment.
        return (Fragment) fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Identity-based ids make FragmentPagerAdapter treat each new fragment object as a new
        // page instead of reattaching one cached under the position.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When there are fewer navs than fragments, the extra pages get an empty title rather than
        // throwing.
        return position < navs.size() ? navs.get(position).getCate_name() : "";
    }
}
