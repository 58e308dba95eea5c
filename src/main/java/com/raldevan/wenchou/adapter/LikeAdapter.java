/*
 * Lists suggested videos from a shop detail response. Each row shows a cover loaded with Glide,
 * the title, a formatted duration and a play count, and a tap opens a screen chosen from the
 * item's top id. openItem makes that choice and is public, so it can be called with the same four
 * values from outside. The context and list come from the constructor, and a null list shows no
 * rows.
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

public class LikeAdapter extends RecyclerView.Adapter {
    private List<ShopDetailBean.BodyBean.GotoSeeBean> seeList;
    private Context context;

    public LikeAdapter(Context context, List<ShopDetailBean.BodyBean.GotoSeeBean> seeList) {
        this.context = context;
        this.seeList = seeList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_like_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ShopDetailBean.BodyBean.GotoSeeBean item = seeList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        Glide.with(context)
                .load(item.getCover())
                .into(viewHolder.ivVideoicon);
        viewHolder.tvTitle.setText(item.getTitle());
        // An empty string clears the duration. A null timelength still reaches formatSeconds.
        if (!"".equals(item.getTimelength()))
            viewHolder.tvTimes.setText(TimeUtils.formatSeconds(item.getTimelength()));
        else
            viewHolder.tvTimes.setText("");
        // The hit count is followed by a fixed suffix meaning plays.
        viewHolder.tvHihcount.setText(item.getHits() + "次播放");
        // The click uses the item captured for this position at bind time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(item.getTop_id(), item.getVid(), item.getTitle(), item.getHdpath());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return seeList != null ? seeList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_videoicon)
        ImageView ivVideoicon;
        @BindView(R.id.tv_times)
        TextView tvTimes;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_hihcount)
        TextView tvHihcount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Top id "1" opens ShopVideoPlayActivity with the vid. "2" opens UrlActivity with the title,
     * hdpath as the url and the vid. Every other value, null included, opens PlayVideoActivity
     * with the vid, so a start is always attempted; e.g. topId "4" opens PlayVideoActivity.
     */
    public void openItem(String topId, String vid, String title, String hdpath) {
        Intent intent = null;
        if ("1".equals(topId)) {
            intent = new Intent(context, ShopVideoPlayActivity.class);
            intent.putExtra("vid", vid);
        } else if ("2".equals(topId)) {
            intent = new Intent(context, UrlActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", hdpath);
            intent.putExtra("vid", vid);
        } else {
            intent = new Intent(context, PlayVideoActivity.class);
            intent.putExtra("vid", vid);
        }
        context.startActivity(intent);
    }
}
