/*
 * Related-video rows for the video detail page. Each row shows the first cover, the title and the
 * keyword names joined as tags. A click opens RollActivity.openItem with the video's top_id and
 * vid and no play paths.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.raldevan.wenchou.activity.RollActivity;
import com.raldevan.wenchou.bean.NewVideoBean;

import java.util.List;

/**
 * 视频详情页的相关视频：封面、标题与标签，点击按 top_id 打开。
 */
public class VideoRelatedAdapter extends RecyclerView.Adapter<RowHolder> {
    private Activity activity;
    private List<NewVideoBean.BodyBean.AboutinfoBean> videos;

    public VideoRelatedAdapter(Activity activity, List<NewVideoBean.BodyBean.AboutinfoBean> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final NewVideoBean.BodyBean.AboutinfoBean video = videos.get(position);
        // A null or empty cover list gives "", which keeps the image view visible, unlike null.
        String cover = video.getCover() == null || video.getCover().isEmpty() ? "" : video.getCover().get(0);
        StringBuilder tags = new StringBuilder();
        if (video.getKwordList() != null) {
            for (NewVideoBean.BodyBean.AboutinfoBean.KwordListBeanX word : video.getKwordList()) {
                // Names are joined with a trailing space that trim removes. Keywords "A" and "B"
                // give "A B"; a null list gives "".
                tags.append(word.getCate_name()).append(' ');
            }
        }
        holder.bind(activity, cover, video.getTitle(), tags.toString().trim(), null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both play paths are passed as null, so RollActivity must resolve them from
                // top_id and vid.
                RollActivity.openItem(activity, video.getTop_id(), video.getVid(), video.getTitle(), null, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }
}
