/*
 * A RecyclerView view holder that can be given a RecyclerView adapter, which it keeps in a
 * protected field for subclasses to use.
 */
package com.raldevan.wenchou.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 容器
 */

public class AdapterHolder extends RecyclerView.ViewHolder {
    protected RecyclerView.Adapter adapter;

    public AdapterHolder(View itemView) {
        super(itemView);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }
}
