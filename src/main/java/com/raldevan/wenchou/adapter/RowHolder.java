/*
 * Holder for the shared item_screens_row layout, used by most list adapters here. create inflates
 * the layout. bind fills the image, title, subtitle and extra text in one call, turning null text
 * into an empty string. The check box is only looked up, never set by bind.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;

/**
 * item_screens_row 的 ViewHolder：新写的列表适配器共用这一行布局。
 */
public class RowHolder extends RecyclerView.ViewHolder {
    public final CheckBox check;
    public final ImageView image;
    public final TextView title;
    public final TextView sub;
    public final TextView extra;

    public RowHolder(View itemView) {
        super(itemView);
        // Every one of these ids must exist in item_screens_row; the casts fail if a view has
        // another type.
        check = (CheckBox) itemView.findViewById(R.id.cb_row);
        image = (ImageView) itemView.findViewById(R.id.iv_row_image);
        title = (TextView) itemView.findViewById(R.id.tv_row_title);
        sub = (TextView) itemView.findViewById(R.id.tv_row_sub);
        extra = (TextView) itemView.findViewById(R.id.tv_row_extra);
    }

    public static RowHolder create(ViewGroup parent) {
        // Inflates with the parent for layout params but without attaching, because RecyclerView
        // adds the view itself.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screens_row, parent, false));
    }

    /** 文字为 null 时显示空串；图片地址为空时隐藏图片 */
    public RowHolder bind(Context context, String imageUrl, String titleText, String subText, String extraText) {
        // Only null hides the image. An empty string still shows the view and loads into it with
        // the placeholder.
        if (imageUrl == null) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            Glide.with(context).load(imageUrl).placeholder(R.mipmap.pic_placeholder).into(image);
        }
        title.setText(titleText == null ? "" : titleText);
        sub.setText(subText == null ? "" : subText);
        extra.setText(extraText == null ? "" : extraText);
        // Returns the holder so calls can be chained.
        return this;
    }
}
