/*
 * Lists past videos from LiveReBean video entries, showing each row's cover, title and sub_time;
 * tapping a row opens PlayVideoActivity with that entry's vid. onCreateViewHolder inflates
 * item_retrospect_live into a ListRetrospectHolder, which is bound in its constructor.
 * onBindViewHolder loads either the first cover URL or a placeholder, then sets the texts and the
 * click listener.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.PlayVideoActivity;
import com.raldevan.wenchou.bean.LiveReBean;

import java.util.List;

public class LiveRetrospectAdapter extends BaseRecyclerAdapter {
    /**
     * Shared by reference with the caller; position indexes it directly, both on bind and again on
     * click.
     */
    private final List<LiveReBean.BodyBean.VideolistBean> dataList;

    public LiveRetrospectAdapter(Activity context, List<LiveReBean.BodyBean.VideolistBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListRetrospectHolder holder = new ListRetrospectHolder(inflater.inflate(R.layout.item_retrospect_live, parent, false));
        return holder;    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ListRetrospectHolder holder = (ListRetrospectHolder) viewHolder;
        // getCover() must be non-null. With an empty cover list the placeholder is loaded instead,
        // so the view does not keep whatever image it showed before.
        if (dataList.get(position).getCover().size() != 0 && !"".equals(dataList.get(position).getCover())) {
            // If loading this URL fails, the same placeholder is shown, so both branches end on it
            // when there is no usable image.
            Glide.with(context).load(dataList.get(position).getCover().get(0))
                    .error(R.mipmap.pic_placeholder_x)
                    .into(holder.ivVideoIcon);
        } else {
            Glide.with(context).load(R.mipmap.pic_placeholder_x).into(holder.ivVideoIcon);
        }
        holder.tvVideoTitle.setText(dataList.get(position).getTitle());
        holder.tvTime.setText(dataList.get(position).getSub_time());
        // The listener reads dataList at the position captured when the row was bound, and it is
        // replaced whenever the row is rebound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayVideoActivity.class);
                // Only the vid extra is sent, so the player must read it under the key "vid".
                intent.putExtra("vid", dataList.get(position).getVid());
                context.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }
    /**
     * Declared static, so it keeps no reference to the adapter instance; it only holds views.
     */
    static class ListRetrospectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video_icon)
        ImageView ivVideoIcon;
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.iv_video_type)
        ImageView ivVideoType;
        @BindView(R.id.rl_whole)
        RelativeLayout rlWhole;
        @BindView(R.id.tv_time)
        TextView tvTime;
        ListRetrospectHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
