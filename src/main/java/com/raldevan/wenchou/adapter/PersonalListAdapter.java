/*
 * Flattens a column's detail body into one mixed list and renders every entry through RowHolder.
 * The constructor builds rows in display order: the intro, then the focus items, then for each
 * group its name followed by its videos. onBindViewHolder picks the rendering by each row's
 * runtime type. Focus and video rows open RollActivity.openItem; the intro and group-name rows
 * have no click. The rows are built once, so a new body needs a new adapter.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.raldevan.wenchou.activity.RollActivity;
import com.raldevan.wenchou.bean.PersonalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目详情页的列表：栏目介绍(topinfo)、焦点(focus)，再按分组(listAllData)列出视频；
 * 焦点与视频按 top_id 打开。
 */
public class PersonalListAdapter extends RecyclerView.Adapter<RowHolder> {
    private Context context;
    /** 按显示顺序：TopinfoBean、FocusBean、分组名(String)、VideoListBean */
    private List<Object> rows = new ArrayList<>();

    public PersonalListAdapter(Context context, PersonalBean.BodyBean body, String cateId) {
        this.context = context;
        // A null body leaves rows empty, so the list shows nothing.
        if (body == null) {
            return;
        }
        if (body.getTopinfo() != null) {
            rows.add(body.getTopinfo());
        }
        if (body.getFocus() != null) {
            rows.addAll(body.getFocus());
        }
        if (body.getListAllData() != null) {
            // Each group adds a header string and then its videos. Groups with 2 and 0 videos
            // give: name, video, video, name.
            for (PersonalBean.BodyBean.ListAllDataBean group : body.getListAllData()) {
                rows.add(group.getCate_name());
                if (group.getVideo_list() != null) {
                    rows.addAll(group.getVideo_list());
                }
            }
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Object row = rows.get(position);
        // Recycled holders may still carry a click from a focus or video row, so the listener is
        // cleared before the type-specific branch sets a new one.
        holder.itemView.setOnClickListener(null);
        if (row instanceof PersonalBean.BodyBean.TopinfoBean) {
            PersonalBean.BodyBean.TopinfoBean top = (PersonalBean.BodyBean.TopinfoBean) row;
            // A null image URL hides the picture, so the intro row shows only its name and brief.
            holder.bind(context, null, top.getTop_name(), top.getTop_brief(), null);
        } else if (row instanceof PersonalBean.BodyBean.FocusBean) {
            final PersonalBean.BodyBean.FocusBean focus = (PersonalBean.BodyBean.FocusBean) row;
            holder.bind(context, focus.getImg(), focus.getTitle(), null, null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RollActivity.openItem(context, focus.getTop_id(), focus.getVid(), focus.getTitle(), null, null);
                }
            });
        } else if (row instanceof String) {
            holder.bind(context, null, (String) row, null, null);
        } else {
            // Anything that is not an intro, a focus item or a String is cast to VideoListBean, so
            // rows may only hold these four types.
            final PersonalBean.BodyBean.ListAllDataBean.VideoListBean video = (PersonalBean.BodyBean.ListAllDataBean.VideoListBean) row;
            // Only the first cover is shown. A null or empty list gives "", which keeps the image
            // view visible.
            String cover = video.getCover() == null || video.getCover().isEmpty() ? "" : video.getCover().get(0);
            // A hits value of "120" is shown as "120次播放". The VIP label appears only when isvip is
            // exactly "1".
            holder.bind(context, cover, video.getTitle(), video.getHits() == null ? null : video.getHits() + "次播放",
                    "1".equals(video.getIsvip()) ? "VIP" : null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Video rows pass hdpath and filepath2 to openItem, while focus rows pass null
                    // for both.
                    RollActivity.openItem(context, video.getTop_id(), video.getVid(), video.getTitle(),
                            video.getHdpath(), video.getFilepath2());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
