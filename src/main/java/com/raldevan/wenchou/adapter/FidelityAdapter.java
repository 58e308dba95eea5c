/*
 * Shows a horizontal list of certificate image URLs, each in a fixed-size center-cropped ImageView
 * built in code and loaded by Glide. Tapping one opens PhotoPagerAdapter.showPhotos on the whole
 * list at that position.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;

import java.util.List;

/**
 * 商品页“保真”证书图片(zs_img)横向列表，点击看大图。
 */
public class FidelityAdapter extends RecyclerView.Adapter<FidelityAdapter.ImageHolder> {
    private Activity activity;
    private List<String> images;

    public FidelityAdapter(Activity activity, List<String> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes in dp are converted to pixels with the density. On a density 2.0 screen, 120x90 dp
        // becomes 240x180 px with a 16 px right margin.
        float density = activity.getResources().getDisplayMetrics().density;
        ImageView imageView = new ImageView(activity);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) (120 * density), (int) (90 * density));
        params.rightMargin = (int) (8 * density);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, final int position) {
        // The holder's item view is the ImageView created above, so the cast always matches.
        Glide.with(activity).load(images.get(position)).placeholder(R.mipmap.pic_placeholder).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position indexes the same list passed to the viewer, so the viewer
                // opens on the tapped certificate.
                PhotoPagerAdapter.showPhotos(activity, images, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(View itemView) {
            super(itemView);
        }
    }
}
