/*
 * Order screen with four tab labels above a ViewPager of four MyOderFragment pages, created with
 * the arguments "0" to "3". A tap on a tab turns into a page index and setCurrentItem. The pager
 * adapter is also the page listener: its onPageSelected slides the cursor image from currentIndex
 * to the new page and recolours the tabs through updateTabColor. cursorWidth and cursorOffset are
 * set once in initImageSelector, which must run before any page change so the slide distance is
 * right.
 */
package com.raldevan.wenchou.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.fragment.MyOderFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOderActivity extends BaseActivity {
    @BindView(R.id.back_per_info)
    RelativeLayout mBackPerInfo;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.title_right_btn)
    TextView mTitleRightBtn;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tv3)
    TextView mTv3;
    @BindView(R.id.tv4)
    TextView mTv4;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.cursor)
    ImageView cursor;


    /**
     * Width in pixels of the decoded cursor bitmap, one of the two parts of the slide step.
     */
    private int cursorWidth;
    /**
     * Left margin that centres the cursor in the first quarter of the screen width; it is also
     * half the gap between slots.
     */
    private int cursorOffset;
    /**
     * Page where the cursor currently sits; it starts at 0 to match the first page the pager
     * shows.
     */
    private int currentIndex;

    private List<TextView> tabViews;

    private List<MyOderFragment> fragments;


    private MyOderPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_oder;
    }


    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        mTitleName.setText("我的订单");

        initImageSelector();

    }

    private void initImageSelector() {
        tabViews = new ArrayList<>();
        tabViews.add(mTv1);
        tabViews.add(mTv2);
        tabViews.add(mTv3);
        tabViews.add(mTv4);

        fragments=new ArrayList<>();
        // Four pages, in tab order, receiving the arguments "0", "1", "2" and "3".
        for (int i=0; i<4;i++){
            fragments.add(MyOderFragment.newInstance(i+""));
        }

        pagerAdapter = new MyOderPagerAdapter(getSupportFragmentManager(),fragments);

        mVp.setAdapter(pagerAdapter);
        // The adapter is also the page listener. Its onPageSelected(int) moves the cursor and recolours the
        // tabs.
        mVp.setOnPageChangeListener(pagerAdapter);

        // A limit of 4 covers the other three pages, so all four fragments stay alive while the
        // user switches tabs.
        mVp.setOffscreenPageLimit(4);

        //初始化动画
        int imageSelectorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.s)
                .getWidth();
        cursorWidth = imageSelectorWidth;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Integer arithmetic: on a 1080-pixel-wide screen with a 120-pixel bitmap, (1080/4 -
        // 120)/2 = (270-120)/2 = 75.
        cursorOffset = (metrics.widthPixels / 4 - imageSelectorWidth) / 2;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // These are LinearLayout params, so they only take effect if the cursor's parent is a
        // LinearLayout.
        lp.setMargins(cursorOffset, 0, 0, 0);
        cursor.setLayoutParams(lp);
        // Highlights the first tab up front, so the colours match the starting page before any
        // selection happens.
        tabViews.get(0).setTextColor(Color.rgb(212,60,51));
    }

    @OnClick({R.id.back_per_info, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4})
    public void onViewClicked(View view) {

        // -1 marks "no tab". The back area finishes the screen, and the check below then skips the
        // page change.
        int index = -1;

        switch (view.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.tv1:
                index = 0;
                break;
            case R.id.tv2:
                index = 1;
                break;
            case R.id.tv3:
                index = 2;
                break;
            case R.id.tv4:
                index = 3;
                break;
        }

        // The pager reports the change to MyOderPagerAdapter.onPageSelected, which moves the
        // cursor and updates the colours.
        if (index != -1) {
            // 切换选中状态
            mVp.setCurrentItem(index);
        }
    }

    // 更新标签文字颜色
    public void updateTabColor(int index) {
        // The selected tab turns red, rgb(212,60,51), and the others grey, rgb(100,100,100). An
        // index outside 0 to 3 leaves every tab grey.
        for (int i = 0; i < tabViews.size(); i++) {
            if (i == index) {
                tabViews.get(i).setTextColor(Color.rgb(212,60,51));
            } else {
                tabViews.get(i).setTextColor(Color.rgb(100,100,100));
            }
        }
    }

    /**
     * Serves the prebuilt fragments to the pager and reacts to page selection by moving the
     * cursor.
     */
    class MyOderPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        /**
         * 缓存页面
         */
        private List<MyOderFragment> fragments;

        public MyOderPagerAdapter(FragmentManager fm, List<MyOderFragment> fragments) {
            super(fm);
            // This is the same list object the activity built, not a copy.
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment. FragmentPagerAdapter calls this only for a page it
            // has not yet added to the FragmentManager.
            return getFragment(position);

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public MyOderFragment getFragment(int position) {
            return fragments.get(position);
        }

        /**
         * Scroll progress is ignored; the cursor only moves once a page is selected.
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int index) {
            // 动画效果
            int one = cursorOffset * 2 + cursorWidth;
            // One slot step is 2*offset + width; with the example numbers that is 75*2 + 120 =
            // 270. Going from page 0 to page 2 slides from x=0 to x=540.
            Animation animation = new TranslateAnimation(currentIndex * one, index
                    * one, 0, 0);
            // Updated after the animation is built, because the start position needs the old
            // index.
            currentIndex = index;
            animation.setDuration(301);
            // The layout position never changes, so fillAfter keeps the cursor drawn at its end
            // point, and each slide measures from the original spot using currentIndex.
            animation.setFillAfter(true);
            cursor.startAnimation(animation);
            // 切换选中状态
            updateTabColor(index);
        }

    }


}
