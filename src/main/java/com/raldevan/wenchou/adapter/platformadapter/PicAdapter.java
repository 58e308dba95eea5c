/*
 * Feeds a RecyclerView with exactly three rows, each inflated from cy_one_pic and filled with the
 * same bg_pic drawable through Glide. onCreateViewHolder records the parent's context, which
 * onBindViewHolder then uses, so binding relies on a holder having been created first.
 */
package com.raldevan.wenchou.adapter.platformadapter;

import android.content.Context;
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

public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    @Override
    public int getItemCount() {
        // A fixed count; no data list backs this adapter.
        return 3;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Overwritten on every holder creation; all holders share one parent, so the value stays
        // the same.
        context = parent.getContext();
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cy_one_pic, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Integer.valueOf makes Glide load a drawable resource id, and dontAnimate skips the
        // fade-in so rebound rows show the image at once.
        Glide.with(context)
                .load(Integer.valueOf(R.drawable.bg_pic))
                .dontAnimate()
                .into(((ViewHolder) holder).imgvCyOne);


    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgv_cy_one)
        ImageView imgvCyOne;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }
}
