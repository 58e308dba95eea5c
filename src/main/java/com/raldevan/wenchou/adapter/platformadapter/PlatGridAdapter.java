/*
 * Shows a grid of images from a list of URL strings, one row per entry. Tapping an image opens
 * PhotoViewActivity with the whole list and the tapped position. The RecyclerView callbacks
 * delegate to the public inflateHolder and bindImage methods. The constructor keeps the caller's
 * list itself, so changes made to it later are shown once the adapter is notified.
 */
package com.raldevan.wenchou.adapter.platformadapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.PhotoViewActivity;

import java.util.ArrayList;
import java.util.List;

public class PlatGridAdapter extends RecyclerView.Adapter {

    /**
     * Row i shows urls.get(i); a null list gives an empty grid.
     */
    List<String> urls;

    private Context context;

    public PlatGridAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindImage((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateHolder(parent, viewType);
    }

    public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context)
                .inflate(R.layout.item_plat_article_pic, parent, false);
        return new ViewHolder(root);
    }

    public void bindImage(@NonNull ViewHolder holder, final int position) {
        // The placeholder shows while the image loads and also when the load fails.
        Glide.with(context).load(urls.get(position))
                .placeholder(R.drawable.pic_placeholder)
                .error(R.drawable.pic_placeholder)
                .into(holder.imgvPlatPic);
        // The listener is replaced on every bind and captures position as it was when the row was
        // bound.
        holder.imgvPlatPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PhotoViewActivity.class);
                // The cast needs urls to be an ArrayList; any other List implementation throws
                // ClassCastException when an image is tapped.
                intent.putStringArrayListExtra("urls", (ArrayList<String>) urls);
                intent.putExtra("currentPosition", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return urls == null ? 0 : urls.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.imgv_plat_pic)
        ImageView imgvPlatPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
