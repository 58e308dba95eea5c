/*
 * Pager for the full-screen photo viewer. showPhotos starts PhotoViewActivity with the URL list
 * and the start index. Each page is an ImageView that Glide fills, scaled FIT_CENTER, and tapping
 * it finishes the hosting activity.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.PhotoViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览(PhotoViewActivity)的页面：每页一张完整显示的图片，点击关闭。
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private List<String> urls;
    private Activity activity;

    public PhotoPagerAdapter(List<String> urls, Activity activity) {
        this.urls = urls;
        this.activity = activity;
    }

    /** 打开大图浏览，从第 position 张开始 */
    public static void showPhotos(Activity activity, List<String> urls, int position) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        // putStringArrayListExtra requires an ArrayList, so any List is copied into one.
        intent.putStringArrayListExtra("urls", new ArrayList<String>(urls));
        // The extras are keyed "urls" and "currentPosition".
        intent.putExtra("currentPosition", position);
        activity.startActivity(intent);
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so the key and the view
        // are compared by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(urls.get(position)).placeholder(R.mipmap.pic_placeholder).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // The image is added at match_parent in both directions, so each page fills the pager.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object removed here is the ImageView returned by instantiateItem.
        container.removeView((View) object);
    }
}
