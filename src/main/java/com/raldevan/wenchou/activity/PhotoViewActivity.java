/*
 * Shows a full-screen pager over the image URLs passed in the intent. It opens at the given index
 * and keeps a "current/total" counter in step with swipes.
 */
package com.raldevan.wenchou.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.viewpager.PhotoViewPager;
import com.raldevan.wenchou.adapter.PhotoPagerAdapter;

import java.util.List;

public class PhotoViewActivity extends BaseActivity  {
    public static final String TAG = PhotoViewActivity.class.getSimpleName();
    private PhotoViewPager viewPager;
    private PhotoPagerAdapter adapter;
    private int currentPosition;
    private List<String> urls;
    private TextView tvImageCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initViews() {
        initImageSelector();
        initData();
    }

    /**
     * Hides the action bar when there is one and finds the pager and counter views; initData needs
     * these views, so this runs first.
     */
    private void initImageSelector() {
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        viewPager = (PhotoViewPager) findViewById(R.id.view_pager_photo);
        tvImageCount = (TextView) findViewById(R.id.tv_image_count);
    }

    private void initData() {
        // currentPosition defaults to 0 when no extra is passed. setCurrentItem with false jumps
        // there without a scroll animation.
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        urls = getIntent().getStringArrayListExtra("urls");
        adapter = new PhotoPagerAdapter(urls, this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition, false);
        // Addition runs left to right, so with position 0 and 5 URLs it computes 0 + 1 = 1 and
        // shows "1/5", not "01/5".
        tvImageCount.setText(currentPosition + 1 + "/" + urls.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                tvImageCount.setText(currentPosition + 1 + "/" + urls.size());
            }
        });
    }



}
