/*
 * Abstract slide model set up through chained setters that return this. Subclasses build the page
 * View in getView and call bindEventAndShow to attach the click callback and load the image. The
 * url, scale type and listener field are read at that bind call, so a url or scale type changed
 * after getView has built a page does not reach that page.
 */
package com.raldevan.wenchou.Views.slider.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 轮播的一页：保存图片地址、缩放方式、附加数据和点击回调，由子类生成页面 View。
 */
public abstract class BaseSliderView {
    protected Context mContext;
    private Bundle mBundle;
    private String mUrl;
    private String mDescription;
    /**
     * Fit is the default and maps to FIT_XY, which stretches the image to the view's bounds
     * regardless of aspect ratio.
     */
    private ImageScaleType mScaleType = ImageScaleType.Fit;
    private OnSliderClickListener mOnSliderClickListener;

    public enum ImageScaleType {
        Fit, CenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    public String getDescription() {
        return mDescription;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public BaseSliderView setScaleType(ImageScaleType type) {
        mScaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    /** 生成这一页的 View */
    public abstract View getView();

    /** 点击整页时回调，并把图片加载进 target */
    protected void bindEventAndShow(View page, ImageView target) {
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on the page does nothing.
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        target.setScaleType(mScaleType == ImageScaleType.CenterCrop
                ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
        // The grey background shows while the image loads, and it stays when no url was set, since
        // no Glide request is made then.
        target.setBackgroundColor(0xFFE0E0E0);
        if (mUrl != null) {
            Glide.with(mContext).load(mUrl).into(target);
        }
    }
}
