/*
 * Second-level channel list: each row shows a name and a "+添加" label. A tap passes that row's bean
 * to the hosting activity's onAddChannel.
 */
package com.raldevan.wenchou.adapter.channel;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.raldevan.wenchou.adapter.RowHolder;
import com.raldevan.wenchou.bean.ChannelManageLevelTwoBean;

import java.util.ArrayList;

/**
 * 频道管理的二级分类：点“+添加”把该栏目加入我的频道(有下级的栏目由页面展开)。
 */
public class LevelTwoAdapter extends RecyclerView.Adapter<RowHolder> {
    private Context context;
    private ArrayList<ChannelManageLevelTwoBean.BodyEntity.VideoinfoEntity> videos;
    private LevelTwoListener listener;

    public interface LevelTwoListener {
        void onAddChannel(ChannelManageLevelTwoBean.BodyEntity.VideoinfoEntity videoinfo);
    }

    public LevelTwoAdapter(Context context, ArrayList<ChannelManageLevelTwoBean.BodyEntity.VideoinfoEntity> videos, Activity activity) {
        this.context = context;
        this.videos = videos;
        // The activity must implement LevelTwoListener, or construction throws a
        // ClassCastException.
        this.listener = (LevelTwoListener) activity;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final ChannelManageLevelTwoBean.BodyEntity.VideoinfoEntity video = videos.get(position);
        holder.bind(context, null, video.getCate_name(), null, "+添加");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's own bean object is passed on, not a copy, so the page receives the
                // same instance held in the list.
                listener.onAddChannel(video);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }
}
