/*
 * Shows a list of hot videos as one row each. Every row has a cover, title, formatted duration and
 * play count. onBindViewHolder fills the row for the entry at the same position, with no header
 * offset. It attaches a click listener that passes the entry's top_id, vid, title and hdpath to
 * openVideo. openVideo picks the screen to start.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.PlayVideoActivity;
import com.raldevan.wenchou.activity.ShopVideoPlayActivity;
import com.raldevan.wenchou.activity.UrlActivity;
import com.raldevan.wenchou.bean.ShopDetailBean;
import com.raldevan.wenchou.utils.TimeUtils;

import java.util.List;

public class RecentHotAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * A null list is allowed: getItemCount then reports zero rows, so onBindViewHolder is never
     * called.
     */
    private final List<ShopDetailBean.BodyBean.HotVideoBean> hotVideos;

    public RecentHotAdapter(Context context, List<ShopDetailBean.BodyBean.HotVideoBean> hotVideoBeen) {
        this.context = context;
        this.hotVideos = hotVideoBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recent_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ShopDetailBean.BodyBean.HotVideoBean hotVideo = hotVideos.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        Glide.with(context).load(hotVideo.getCover()).into(viewHolder.ivVideoicon);
        viewHolder.tvTitle.setText(hotVideo.getTitle());
        // Comparing against the literal keeps a null length from throwing here. Only an exact
        // empty string blanks the field; any other value, null included, goes to
        // TimeUtils.formatSeconds.
        if (!"".equals(hotVideo.getTimelength())) {
            viewHolder.tvTimes.setText(TimeUtils.formatSeconds(hotVideo.getTimelength()));
        } else {
            viewHolder.tvTimes.setText("");
        }
        // The hit count is followed by a fixed play-count suffix, so a hit count of 12 shows as
        // 12次播放.
        viewHolder.tvHihcount.setText(hotVideo.getHits() + "次播放");
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideo(hotVideo.getTop_id(), hotVideo.getVid(), hotVideo.getTitle(), hotVideo.getHdpath());
            }
        });
    }

    @Override
    public int getItemCount() {
        return hotVideos != null ? hotVideos.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_videoicon)
        ImageView ivVideoicon;
        @BindView(R.id.tv_times)
        TextView tvTimes;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_hihcount)
        TextView tvHihcount;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * An intent is always built, unlike PolymerizationAdapter's click handling. "1" opens the shop
     * player with vid. "2" opens a URL page with title, hdpath and vid. Every other top_id,
     * including null, falls through to PlayVideoActivity. No news_position extra is passed here.
     */
    public void openVideo(String topId, String vid, String title, String hdpath) {
        Intent intent = null;
        if ("1".equals(topId)) {
            intent = new Intent(context, ShopVideoPlayActivity.class);
            intent.putExtra("vid", vid);
        } else if ("2".equals(topId)) {
            intent = new Intent(context, UrlActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", hdpath);
            intent.putExtra("vid", vid);
        }else {
            intent = new Intent(context, PlayVideoActivity.class);
            intent.putExtra("vid", vid);
        }
        context.startActivity(intent);
    }
}
