/*
 * Slide page with a full-size image and, when a description is set, a single-line caption strip
 * along the bottom; it finishes through bindEventAndShow.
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
import android.widget.TextView;

/**
 * 图片加底部一行说明文字的轮播页。
 */
public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        FrameLayout page = new FrameLayout(mContext);
        ImageView image = new ImageView(mContext);
        // The image is added first so the caption draws over it.
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView description = new TextView(mContext);
        int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        // Right padding is six times the base (48dp against 8dp on the left), which keeps the
        // right end of the strip free of text.
        description.setPadding(pad, pad / 2, pad * 6, pad / 2);
        description.setBackgroundColor(0x77000000);
        description.setTextColor(Color.WHITE);
        description.setSingleLine(true);
        description.setEllipsize(TextUtils.TruncateAt.END);
        description.setText(getDescription());
        // A null or empty description hides the caption strip entirely.
        description.setVisibility(TextUtils.isEmpty(getDescription()) ? View.GONE : View.VISIBLE);
        page.addView(description, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bindEventAndShow(page, image);
        return page;
    }
}
