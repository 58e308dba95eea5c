/*
 * Lists collected items with a cover and a title, in two modes chosen per item by its edtState
 * flag. In edit mode a checkbox is shown, row taps toggle it, and each check change is reported to
 * OnItemCheckedListener with the row's current adapter position. Outside edit mode, a tap opens
 * the item through RollActivity.openItem using its top_id, vid and title. The checked state lives
 * on the beans, so clearChecked resets them all and redraws the list.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.raldevan.wenchou.activity.RollActivity;
import com.raldevan.wenchou.bean.NewCollectionBean;

import java.util.List;

/**
 * 我的收藏：封面与标题。编辑状态(edtState)显示勾选框，勾选通过 OnItemCheckedListener 告诉页面；
 * 非编辑状态点击按 top_id 打开内容。
 */
public class CollectionAdapter extends RecyclerView.Adapter<RowHolder> {
    private Context context;
    /**
     * Bean list shared with the caller; the edit and checked flags are read from these objects on
     * every bind.
     */
    private List<NewCollectionBean.BodyBean.VideolistBean> videos;
    private OnItemCheckedListener listener;

    public interface OnItemCheckedListener {
        void setItemChecked(int position, boolean checked);
    }

    public CollectionAdapter(Context context, List<NewCollectionBean.BodyBean.VideolistBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    /** 清除所有勾选 */
    public void clearChecked() {
        for (NewCollectionBean.BodyBean.VideolistBean video : videos) {
            video.setChecked(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        final NewCollectionBean.BodyBean.VideolistBean video = videos.get(position);
        // Uses the first cover image, or an empty string when the cover list is null or empty.
        String cover = video.getCover() == null || video.getCover().isEmpty() ? "" : video.getCover().get(0);
        holder.bind(context, cover, video.getTitle(), null, null);
        holder.check.setVisibility(video.isEdtState() ? View.VISIBLE : View.GONE);
        // Detaching the old listener before setChecked stops a recycled checkbox from reporting a
        // change to the previous row's listener while this row's state is restored.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(video.isChecked());
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    // getAdapterPosition gives the row's current position rather than the one it
                    // was bound at. The listener receives only the position and the state; this
                    // adapter does not set the bean's checked flag here.
                    listener.setItemChecked(holder.getAdapterPosition(), isChecked);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (video.isEdtState()) {
                    // Toggling the checkbox fires its change listener, so row taps and checkbox
                    // taps are reported the same way.
                    holder.check.toggle();
                } else {
                    RollActivity.openItem(context, video.getTop_id(), video.getVid(), video.getTitle(), null, null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }
}
