/*
 * Shows two tabs, each paging to a child fragment built for the same "vid" argument. newInstance
 * stores that id in the arguments. init binds the views to rootView, builds the two child
 * fragments in tab order, adds the matching tabs and links TabLayout and ViewPager in both
 * directions, so swiping and tapping stay in step. onDestroyView releases the bindings taken in
 * init.
 */
package com.raldevan.wenchou.fragment.liveFragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveTitleFragment extends BaseFragment {


    @BindView(R.id.tl_live_title)
    TabLayout tlLiveTitle;
    @BindView(R.id.vp_live)
    ViewPager vpLive;
    Unbinder unbinder;
    /**
     * Index order is page order: 0 is the list fragment, 1 the text fragment, matching the tab
     * order and the titles in LiveFragmentAdapter.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();

    public static LiveTitleFragment newInstance(String vid) {
        LiveTitleFragment fragment = new LiveTitleFragment();
        Bundle args = new Bundle();
        args.putString("vid", vid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_live_title, null);
    }

    @Override
    protected void init() {
        unbinder = ButterKnife.bind(this,rootView);
        // Clearing first means a repeated init rebuilds two pages instead of adding two more.
        fragmentList.clear();
        fragmentList.add(LiveListFragment.newInstance(getArguments().getString("vid")));
        fragmentList.add(LiveTextFragment.newInstance(getArguments().getString("vid")));
        tlLiveTitle.addTab(tlLiveTitle.newTab().setText("视频直播"));
        tlLiveTitle.addTab(tlLiveTitle.newTab().setText("文字直播"));
        // With only two pages, a limit of 2 keeps both pages alive off screen, so neither is
        // recreated when the user switches tabs.
        vpLive.setOffscreenPageLimit(2);
        tlLiveTitle.setTabMode(TabLayout.MODE_FIXED);
        // The page listener moves the tab indicator on swipes; the tab listener on the next line
        // moves the pager on taps.
        vpLive.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlLiveTitle));
        tlLiveTitle.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpLive));
        vpLive.setAdapter(new LiveFragmentAdapter(getChildFragmentManager(), fragmentList));
    }


    /**
     * Serves pages from the shared fragmentList. mTitles is matched by index, so getPageTitle goes
     * out of range if the list grows past two entries.
     */
    private class LiveFragmentAdapter extends FragmentPagerAdapter {
        private final List<BaseFragment> fragmentLists;
        private String[] mTitles = {"视频直播", "文字直播"};

        public LiveFragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentLists) {
            super(fm);
            this.fragmentLists = fragmentLists;
        }


        @Override
        public Fragment getItem(int position) {
            return fragmentLists.get(position);

        }

        @Override
        public int getCount() {
            return fragmentLists.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings from init; a second unbind would throw.
        unbinder.unbind();
    }
}
