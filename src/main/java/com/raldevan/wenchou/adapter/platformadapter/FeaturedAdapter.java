/*
 * Feeds a RecyclerView with featured platform entries. Each row inflates
 * item_platform_filter_feature into a FeaturedAdapterHolder. Binding passes that row's entry and
 * the stored Context to the holder's bind method, which fills the views and sets the click
 * handlers.
 */
package com.raldevan.wenchou.adapter.platformadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.platformadapter.holder.FeaturedAdapterHolder;
import com.raldevan.wenchou.bean.PlatformFeatured;

import java.util.List;

public class FeaturedAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list is kept by reference, not copied. The row count and row contents follow whatever
     * the list holds when the RecyclerView asks for them.
     */
    private List<PlatformFeatured.BodyEntity.ListinfoEntity> items;

    public FeaturedAdapter(Context context, List<PlatformFeatured.BodyEntity.ListinfoEntity> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeaturedAdapterHolder(LayoutInflater
                .from(context)
                .inflate(R.layout.item_platform_filter_feature, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FeaturedAdapterHolder.
        FeaturedAdapterHolder featuredAdapterHolder = (FeaturedAdapterHolder) holder;
        featuredAdapterHolder.bind(context, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
