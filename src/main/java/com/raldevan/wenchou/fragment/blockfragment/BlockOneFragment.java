/*
 * Shows two ranking pages in a pager linked to a tab strip, under a scrollable header with a water
 * view and several action texts. init builds one ranking page per title and connects the pager to
 * the tabs. It also keeps the header label in step with the chosen tab and fades a title text in
 * as the content scrolls. The fragment implements IBlockOneFragmentView and passes itself to
 * CoinWaterPresenter, exposing the water view and two text views through that interface. Clicks
 * arrive at onViewClicked, which opens other screens, shows a toast, closes the host activity or
 * scrolls back to the top.
 */
package com.raldevan.wenchou.fragment.blockfragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.ChildViewPager;
import com.raldevan.wenchou.Views.WaterView;
import com.raldevan.wenchou.activity.GetWaterActivity;
import com.raldevan.wenchou.activity.AboutUsActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.bean.Water;
import com.raldevan.wenchou.presenter.CoinWaterPresenter;
import com.raldevan.wenchou.fragment.BaseFragment;
import com.raldevan.wenchou.fragment.BaseFragmentHome;
import com.raldevan.wenchou.fragment.IFragment;
import com.raldevan.wenchou.utils.AppToast;

import java.util.ArrayList;
import java.util.List;

public class BlockOneFragment extends BaseFragment implements IBlockOneFragmentView{


    /**
     * Filled in init with one page per entry of titles, so both lists have the same length;
     * BlockVpAdapter reads its count from titles and its pages from this list.
     */
    private List<IFragment> mFragments = new ArrayList<>();
    private List<Water> mWaters = new ArrayList<>();
    /**
     * Index 0 is the first tab and page, index 1 the second; tab positions and page arguments
     * follow this order.
     */
    private List<String> titles = new ArrayList<String>(){
        {
            add("网高币排行");
            add("水滴排行");
        }};
    private BlockVpAdapter mTitlePagerAdapter;
    /**
     * Created in init with this fragment as its view.
     */
    CoinWaterPresenter mBlockOneFragmentPreter;
    @BindView(R.id.wv_water)
    WaterView mWaterView;
    @BindView(R.id.lookover_water)
    AppCompatTextView lookoverWater;
    @BindView(R.id.lookover_wgb)
    AppCompatTextView lookoverWgb;
    @BindView(R.id.lookover_secret)
    AppCompatTextView lookoverSecret;
    @BindView(R.id.get_water)
    AppCompatTextView getWater;
    @BindView(R.id.action_wgb)
    AppCompatTextView actionWgb;
    @BindView(R.id.vp_block)
    ChildViewPager vpBlock;
    @BindView(R.id.tb_rang)
    TabLayout tbRang;
    @BindView(R.id.name_table_block_one)
    TextView mNameTableBlockOne;
    @BindView(R.id.qkl_back_block_one)
    ImageView mQklBlockOneBack;
    @BindView(R.id.nestedScorll_block_one)
    NestedScrollView mNestedScorllBlockOne;
    @BindView(R.id.tiltle_bar_layout_one)
    RelativeLayout mTitleBarLayout;
    @BindView(R.id.alp_tv_block_one)
    TextView mAlpTvBlockOne;

    Unbinder unbinder;
    private int mHeight;
    @Override
    public View getLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_block_one,null);
    }

    @Override
    protected void init() {
        // Receives this fragment through the IBlockOneFragmentView interface.
        mBlockOneFragmentPreter = new CoinWaterPresenter(this);
        for (int i = 0; i < titles.size(); i++) {
            // Page arguments are one-based strings: i + 1 is added as integers before the string
            // append, so i = 0 gives "1" and i = 1 gives "2".
            mFragments.add(RankingFragment.newInstance(i + 1 + ""));
        }

        // The child fragment manager keeps the ranking pages scoped to this fragment rather than
        // to the host activity.
        mTitlePagerAdapter = new BlockVpAdapter(getChildFragmentManager(),mFragments,titles);
        vpBlock.setAdapter(mTitlePagerAdapter);
        // setupWithViewPager creates one tab per adapter page and takes each tab's text from
        // getPageTitle.
        tbRang.setupWithViewPager(vpBlock);
        tbRang.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the second page; any other position, which here can only be 0,
                // sets the first page's label.
                if (tab.getPosition()==1){
                    mNameTableBlockOne.setText("水滴");
                }else {
                    mNameTableBlockOne.setText("网高币");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        vpBlock.setCurrentItem(0);
        mHeight = mTitleBarLayout.getHeight();
        // Alpha grows linearly with the vertical offset: scrollY 0 leaves the title invisible, 250
        // gives 0.25 and 1000 makes it fully opaque.
        mNestedScorllBlockOne.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Fade the title in as the page scrolls down
                mAlpTvBlockOne.setAlpha(scrollY/1000f);


            }
        });


    }
    /**
     * These getters implement IBlockOneFragmentView by returning the bound views directly, so they
     * return null before binding and after unbind.
     */
    @Override
    public WaterView getWaterView() {
        return mWaterView;
    }

    @Override
    public TextView getLookoverWater() {
        return lookoverWater;
    }

    @Override
    public TextView getLookover_wgb() {
        return lookoverWgb;
    }

    /**
     * Pager adapter over a page list and a parallel title list, both kept by reference as passed
     * in.
     */
    public static class BlockVpAdapter extends FragmentStatePagerAdapter {

        private List<IFragment> fragments;
        private List<String> mChannels;
        private final FragmentManager mFm;

        public BlockVpAdapter(FragmentManager fm, List<IFragment> fragments, List<String> mChannels) {
            super(fm);
            this.mFm = fm;
            this.fragments = fragments;
            this.mChannels = mChannels;
        }

        @Override
        public BaseFragmentHome getItem(int position) {
            // Each page must be a BaseFragmentHome; any other IFragment fails this cast with
            // ClassCastException.
            return (BaseFragmentHome) fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the titles, so fragments must hold at least as many entries, or
            // getItem indexes out of range.
            return mChannels.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns an empty string when no title list was given.
            return mChannels == null ? "" : mChannels.get(position);
        }

        // POSITION_NONE: pages are recreated whenever the data set changes
        @Override
        public int getItemPosition(Object object){
            return -2;
        }
    }

    /**
     * One handler for all the clickable views; the binder attaches it to each one, and it
     * dispatches on the clicked view's id.
     */
    @OnClick({R.id.lookover_water, R.id.lookover_wgb,R.id.lookover_secret, R.id.get_water, R.id.action_wgb,R.id.tiltle_bar_layout_one,R.id.qkl_back_block_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.get_water:
                Intent intent = new Intent(getActivity(),GetWaterActivity.class);
                startActivity(intent);
                break;
            case R.id.lookover_secret:
                Intent intent1 = new Intent(getActivity(), AboutUsActivity.class);
                // AboutUsActivity receives the page address and its title through the "url" and
                // "title" extras.
                intent1.putExtra("url",ApiUrls.coinDescrpUrl);
                intent1.putExtra("title","网高新大陆");
                startActivity(intent1);
                break;
            case R.id.action_wgb:
                AppToast.show("敬请期待");
                break;
            case R.id.qkl_back_block_one:
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.tiltle_bar_layout_one:
                // Tapping the title bar scrolls the content back to its top.
                mNestedScorllBlockOne.fullScroll(View.FOCUS_UP);
                break;
        }
    }
}
