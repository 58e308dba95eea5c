/*
 * Slide page built entirely in code: a full-size image with two translucent strips over it in a
 * FrameLayout. A top-left strip holds a status label and a date label. A full-width bottom strip
 * holds the title, an optional icon and a count. The setters only store values; getView reads them
 * each time it builds a page, then finishes through bindEventAndShow for the click and the image.
 */
package com.raldevan.wenchou.Views.slider.SliderTypes;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 直播焦点图的轮播页：左上角是状态标签（背景 bgRes）和日期，底部是标题、图标和计数。
 */
public class ImageTextSliderView extends BaseSliderView {
    /**
     * Drawable resource ids; 0 means unset, which gives no status background and no icon.
     */
    private int bgRes;
    private int iconRes;
    private String status;
    private String date;
    private String count;
    private String title;

    public ImageTextSliderView(Context context) {
        super(context);
    }

    public ImageTextSliderView setBgRes(int bgRes) {
        this.bgRes = bgRes;
        return this;
    }

    public ImageTextSliderView setStatus(String status) {
        this.status = status;
        return this;
    }

    public ImageTextSliderView setDate(String date) {
        this.date = date;
        return this;
    }

    public ImageTextSliderView setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public ImageTextSliderView setCount(String count) {
        this.count = count;
        return this;
    }

    public ImageTextSliderView setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public View getView() {
        float density = mContext.getResources().getDisplayMetrics().density;
        // Base padding of 6dp, which is 12 px at density 2.0; labels use half of it vertically.
        int pad = (int) (6 * density);
        FrameLayout page = new FrameLayout(mContext);
        ImageView image = new ImageView(mContext);
        // The image is added first so the strips added after it draw on top.
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // 左上角：状态 + 日期
        LinearLayout top = new LinearLayout(mContext);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(0x66000000);
        TextView statusView = label(status, pad);
        // A 0 resource id skips the background, so the status text sits directly on the strip's
        // dark tint.
        if (bgRes != 0) {
            statusView.setBackgroundResource(bgRes);
        }
        top.addView(statusView);
        top.addView(label(date, pad));
        page.addView(top, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));

        // 底部：标题 + 图标 + 计数
        LinearLayout bottom = new LinearLayout(mContext);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x77000000);
        TextView titleView = label(title, pad);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 gives the title whatever space the icon and count leave, and a
        // title too long for it is cut with an ellipsis at the end.
        bottom.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (iconRes != 0) {
            ImageView icon = new ImageView(mContext);
            icon.setImageResource(iconRes);
            int size = (int) (14 * density);
            bottom.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
        bottom.addView(label(count, pad));
        page.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        bindEventAndShow(page, image);
        return page;
    }

    /**
     * Null or empty text makes the label GONE so it takes no room; a strip whose children are all
     * gone wraps to zero size.
     */
    private TextView label(String text, int pad) {
        TextView view = new TextView(mContext);
        view.setTextColor(Color.WHITE);
        view.setTextSize(12);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }
}
