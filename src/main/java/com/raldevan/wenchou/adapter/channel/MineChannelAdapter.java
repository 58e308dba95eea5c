/*
 * Adapter for the user's channel grid, drawing each channel as a plain TextView tile. Position 0
 * is pinned: it has red text, never shows "×", cannot be dragged or swiped away, and its click is
 * not forwarded in edit mode. Tiles at positions up to defaultNavCount have a grey background and
 * later ones are white. The drag helper's callbacks onItemMove and onItemDismiss change the
 * channels list in place and notify, so the caller's list and the grid stay in step.
 * setDefaultNavCount should be called before binding, since the background depends on it.
 */
package com.raldevan.wenchou.adapter.channel;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldevan.wenchou.bean.HomeBannerBean;
import com.raldevan.wenchou.helper.ItemDragCallback;
import com.raldevan.wenchou.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 我的频道(四列网格)：第 0 项是固定的“精选”，其后前 defaultNavCount 项为默认频道(灰底)，
 * 再后为用户添加的频道(白底)。编辑状态下可移除的频道带“×”；长按拖动排序，侧滑移除。
 */
public class MineChannelAdapter extends RecyclerView.Adapter<MineChannelAdapter.ChannelHolder>
        implements ItemDragCallback.OnItemMoveListener {
    private Context context;
    private ArrayList<HomeBannerBean.BodyEntity.NavEntity> channels;
    private MineChannelListener channelListener;
    private OnItemClickListener itemClickListener;
    /**
     * Stays 0 until set, so at first only the tile at position 0 is grey.
     */
    private int defaultNavCount;
    /**
     * Flipped through setEditMode, which redraws the grid because every tile's label depends on
     * it.
     */
    private boolean editMode;

    /** 频道页实现；目前只用来标明页面是我的频道的宿主 */
    public interface MineChannelListener {
    }

    public MineChannelAdapter(Context context, ArrayList<HomeBannerBean.BodyEntity.NavEntity> channels) {
        this.context = context;
        this.channels = channels;
    }

    public void setChannelListener(MineChannelListener channelListener) {
        this.channelListener = channelListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDefaultNavCount(int defaultNavCount) {
        this.defaultNavCount = defaultNavCount;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView tile = new TextView(context);
        // Tiles are 36dp high with 4dp margins. At density 3.0 that is 108px high with 12px
        // margins.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (36 * density));
        params.setMargins((int) (4 * density), (int) (4 * density), (int) (4 * density), (int) (4 * density));
        tile.setLayoutParams(params);
        tile.setGravity(Gravity.CENTER);
        tile.setTextSize(14);
        return new ChannelHolder(tile);
    }

    @Override
    public void onBindViewHolder(final ChannelHolder holder, int position) {
        TextView tile = (TextView) holder.itemView;
        String name = channels.get(position).getCate_name();
        // In edit mode every tile except the first gets " ×", marking it as removable.
        tile.setText(editMode && position > 0 ? name + " ×" : name);
        tile.setTextColor(position == 0 ? Color.parseColor("#bc000f") : Color.parseColor("#1e1e1e"));
        // With defaultNavCount 3, positions 0 to 3 are grey and positions 4 and up are white.
        tile.setBackgroundColor(position <= defaultNavCount ? Color.parseColor("#e6e6e6") : Color.WHITE);
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time. A holder that is no longer bound gives a negative position,
                // which the check below drops.
                int pos = holder.getAdapterPosition();
                // “精选”不能移除
                if (itemClickListener != null && pos >= 0 && !(editMode && pos == 0)) {
                    itemClickListener.onItemClick(v, pos);
                }
            }
        });
        tile.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    // The position is passed as read, without the non-negative check the click
                    // handler makes.
                    itemClickListener.onItemLongPress(v, holder.getAdapterPosition());
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Only position 0 is guarded here, so default channels may be swapped with added ones.
        if (fromPosition <= 0 || toPosition <= 0) {
            return false;
        }
        // Each step swaps neighbours; dragging from 2 to 4 arrives as moves 2→3 and then 3→4.
        Collections.swap(channels, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        if (position > 0) {
            channels.remove(position);
            notifyItemRemoved(position);
        } else {
            // Position 0 is kept, and notifyItemChanged redraws its swiped tile back into place.
            notifyItemChanged(position);
        }
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        ChannelHolder(View itemView) {
            super(itemView);
        }
    }
}
