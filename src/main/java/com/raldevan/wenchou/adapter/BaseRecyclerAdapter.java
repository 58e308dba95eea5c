/*
 * Abstract RecyclerView adapter that stores the Context and builds a LayoutInflater from it once,
 * so subclasses can inflate item views without looking one up on each call.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

/**
 * RecyclerView 适配器基类：给子类提供 context 和 inflater。
 * 数据由各子类自己持有，改完数据后子类自己 notify。
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected LayoutInflater inflater;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
}
