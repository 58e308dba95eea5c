/*
 * Pages through a list of image URLs, creating one center-cropped ImageView per page that Glide
 * loads with a placeholder. Tapping a page opens PhotoPagerAdapter.showPhotos over the same list,
 * starting at that index.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;

import java.util.List;

/**
 * 商品页顶部的图片轮播，点击某张进入大图浏览。
 */
public class BannerAdapter extends PagerAdapter {
    private List<String> images;
    private Activity activity;

    public BannerAdapter(List<String> images, Activity activity) {
        this.images = images;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(activity).load(images.get(position)).placeholder(R.mipmap.pic_placeholder).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when the page was created, together with the same list,
                // makes the viewer start at the tapped image.
                PhotoPagerAdapter.showPhotos(activity, images, position);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the view that instantiateItem added, so it can be removed directly.
        container.removeView((View) object);
    }
}
