/*
 * Shows the user's subscribed media accounts in the shared row layout, one avatar and name per row
 * with a fixed "已订阅" label. Clicks are passed to the page through OnItemClickListener.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.raldevan.wenchou.bean.MySubscribeListBean;

import java.util.List;

/**
 * 我的订阅：媒体号头像与名称，点击交给页面打开订阅详情。
 */
public class MySubscribeAdapter extends RecyclerView.Adapter<RowHolder> {
    private Context context;
    private List<MySubscribeListBean.BodyBean.MysubListBean> subscribes;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MySubscribeAdapter(Context context, List<MySubscribeListBean.BodyBean.MysubListBean> subscribes) {
        this.context = context;
        this.subscribes = subscribes;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        MySubscribeListBean.BodyBean.MysubListBean subscribe = subscribes.get(position);
        // A null image URL becomes "", because RowHolder.bind hides the image only when it gets
        // null; avatar rows keep their image view visible.
        holder.bind(context, subscribe.getImg() == null ? "" : subscribe.getImg(), subscribe.getName(), null, "已订阅");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it still matches after rows are inserted or removed.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return subscribes == null ? 0 : subscribes.size();
    }
}
