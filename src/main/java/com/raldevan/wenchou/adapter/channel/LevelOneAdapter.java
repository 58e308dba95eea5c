/*
 * Left column of channel management: top-level categories, with one highlighted. Selection lives
 * in each NavEntity's checked flag; when none is set, the first row is drawn as selected. A click
 * checks only the tapped entry, redraws, and asks the hosting activity to load that category by
 * cate_id.
 */
package com.raldevan.wenchou.adapter.channel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.raldevan.wenchou.adapter.RowHolder;
import com.raldevan.wenchou.bean.ChannelManageLevelOneBean;

import java.util.ArrayList;

/**
 * 频道管理左侧的一级分类：点中的一项高亮，并让页面读取它的下级分类。
 */
public class LevelOneAdapter extends RecyclerView.Adapter<RowHolder> {
    private Context context;
    private ArrayList<ChannelManageLevelOneBean.BodyEntity.NavEntity> navs;
    private LevelOneListener listener;

    public interface LevelOneListener {
        void loadChannelVideos(String category);
    }

    public LevelOneAdapter(Context context, ArrayList<ChannelManageLevelOneBean.BodyEntity.NavEntity> navs, Activity activity) {
        this.context = context;
        this.navs = navs;
        // The activity must implement LevelOneListener, or construction throws a
        // ClassCastException.
        this.listener = (LevelOneListener) activity;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final ChannelManageLevelOneBean.BodyEntity.NavEntity nav = navs.get(position);
        // 没有点过时第一项为选中
        boolean checked = nav.isChecked() || (position == 0 && noneChecked());
        holder.bind(context, null, nav.getCate_name(), null, null);
        // The selected row has a white background and red text; the others have grey backgrounds
        // and dark text.
        holder.itemView.setBackgroundColor(checked ? Color.WHITE : Color.parseColor("#f2f2f2"));
        holder.title.setTextColor(checked ? Color.parseColor("#bc000f") : Color.parseColor("#1e1e1e"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing by reference keeps exactly one checked entry, even when two entries
                // have equal fields.
                for (ChannelManageLevelOneBean.BodyEntity.NavEntity item : navs) {
                    item.setChecked(item == nav);
                }
                // The whole list is redrawn because the previously highlighted row is not tracked.
                notifyDataSetChanged();
                listener.loadChannelVideos(nav.getCate_id());
            }
        });
    }

    /**
     * Scans every entry. It runs while binding row 0 to decide the default highlight.
     */
    private boolean noneChecked() {
        for (ChannelManageLevelOneBean.BodyEntity.NavEntity item : navs) {
            if (item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return navs == null ? 0 : navs.size();
    }
}
