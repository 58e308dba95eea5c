/*
 * Shows a list of messages, marks each one as read or unread, and reports taps through an
 * OnItemClickListener that the caller supplies. onCreateViewHolder inflates item_message into a
 * MyMessageHolder. onBindViewHolder copies the type, send time and title into it, then picks an
 * icon and text colours from the read flag. The click handler calls the listener directly, so
 * setItemClickListener must run before any row is tapped.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.bean.MessageListBean;

import java.util.List;

/**
 * 消息
 */

public class MessageAdapter extends BaseRecyclerAdapter {
    private List<MessageListBean.BodyBean.ListBean> dataList;
    /**
     * Null until setItemClickListener is called; it is read at click time, so a listener set after
     * binding still receives clicks.
     */
    private OnItemClickListener itemClickListener;

    public MessageAdapter(Context context, List<MessageListBean.BodyBean.ListBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyMessageHolder holder = new MyMessageHolder(inflater.inflate(R.layout.item_message, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MyMessageHolder holder = (MyMessageHolder) viewHolder;
        MessageListBean.BodyBean.ListBean info = dataList.get(position);
        // The message type fills the title view, and the message title fills the content view.
        holder.tvTitle.setText(info.getMsg_type());
        holder.tvTime.setText(info.getSend_time());
        holder.tvContent.setText(info.getMsg_title());
        // Only 0 counts as unread and gets the unread icon with the ea5413 and a1e1e1e colours;
        // any other value, such as 1, gets the read icon and ys8282 for both texts. Both branches
        // set all three views, so a recycled row never keeps the previous row's state.
        if (info.getIsread() == 0) {
            holder.ivState.setImageResource(R.mipmap.unread);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.ea5413));
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.a1e1e1e));
        } else {
            holder.ivState.setImageResource(R.mipmap.read);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.ys8282));
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.ys8282));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the position captured at bind time, so the listener has to map it
                // back to the list itself.
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyMessageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_state)
        ImageView ivState;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public MyMessageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Replaces any earlier listener; rows that are already bound pick up the new one on their next
     * click.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
