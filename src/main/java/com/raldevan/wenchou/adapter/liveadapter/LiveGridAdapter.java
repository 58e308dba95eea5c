/*
 * Shows one section's videos as covers with a title and viewer count and opens a player on tap.
 * onCreateViewHolder inflates item_amazing_people_live into a LiveItemHolder. onBindViewHolder
 * binds one VideoListBean and hooks a click listener that routes types 0 and 1 to openLivePlay and
 * type 2 to openReplay. The list may be null or swapped later through setVideos, and the count
 * follows whichever list is current.
 */
package com.raldevan.wenchou.adapter.liveadapter;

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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.live.LivePlayActivity;
import com.raldevan.wenchou.activity.live.VidePlayActivity;
import com.raldevan.wenchou.adapter.BaseRecyclerAdapter;
import com.raldevan.wenchou.bean.NewLiveBean;
import com.raldevan.wenchou.utils.TimeUtils;

import java.util.List;

/**
 * @ Description:直播列表界面的适配器
 */
public class LiveGridAdapter extends
        BaseRecyclerAdapter {
    /**
     * May be null; getItemCount treats null as an empty list.
     */
    List<NewLiveBean.BodyBean.NowListBean.VideoListBean> videos;

    public LiveGridAdapter(Context context, List<NewLiveBean.BodyBean.NowListBean.VideoListBean> videos) {
        super(context);
        this.videos = videos;
    }

    /**
     * Swaps the reference only and does not notify the adapter itself, so the caller must notify
     * it for the grid to redraw.
     */
    public void setVideos( List<NewLiveBean.BodyBean.NowListBean.VideoListBean> videos){
        this.videos = videos;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_amazing_people_live, parent, false);
        LiveItemHolder LiveItemHolder = new LiveItemHolder(view);
        return LiveItemHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // video is final so the click listener below acts on this exact element; the following
        // lines still read the same element again by position.
        final NewLiveBean.BodyBean.NowListBean.VideoListBean video = videos.get(position);
        ((LiveItemHolder) holder).tvAmazingPeopleLiveName.setText(videos.get(position).getTitle());
        ((LiveItemHolder) holder).tvLiveNumAmazing.setText(videos.get(position).getUserNum() + "");
        // A missing or failing cover URL shows pic_placeholder, which also appears while the image
        // loads.
        Glide.with(context).load(videos.get(position).getCover()).placeholder(R.drawable.pic_placeholder).
                error(R.drawable.pic_placeholder).into(((LiveItemHolder) holder).imgvLivePicAmazing);

        ((LiveItemHolder) holder).imgvLivePicAmazing.setOnClickListener(new View.OnClickListener() {
            // Replaces the debounced listener installed when the holder was bound, so
            // onViewClicked is not reached after the first bind.
            @Override
            public void onClick(View view) {
                // Types 0 and 1 both take the live-status path; any type other than 0, 1 or 2
                // ignores the tap.
                if (video.getType() == 0 || video.getType() == 1) {
                    openLivePlay(video);
                } else if (video.getType() == 2) {
                    openReplay(video);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Lets the adapter be built before data arrives, e.g. with null videos it reports 0 rows
        // until setVideos supplies a list.
        return videos == null ? 0 : videos.size();
    }


    /**
     * 1、获取当前直播状态
     * 2、进入直播观看播放
     *
     * @param videoListBean
     */
    public void openLivePlay(NewLiveBean.BodyBean.NowListBean.VideoListBean videoListBean) {
        // Long.parseLong throws NumberFormatException if Stime or Etime is null or not a whole
        // number.
        Long startTime = Long.parseLong(videoListBean.getStime());
        Long endTime = Long.parseLong(videoListBean.getEtime());//时间戳
        int nowTime = TimeUtils.getLiveStatus(startTime, endTime);
        // Only status 2 opens LivePlayActivity; any other value leaves the tap without effect.
        switch (nowTime) {
            case 2:
                Intent intent = new Intent(context, LivePlayActivity.class);

                intent.putExtra("groupId",videoListBean.getGroupId());
                // roomdata, playUrl, zbdata and adsMid must each be non-empty, or get(0) throws
                // before startActivity.
                intent.putExtra("room_id", videoListBean.getRoomdata().get(0).getRid());
                intent.putExtra("nowid", videoListBean.getNowId());
                intent.putExtra("playRtmp", videoListBean.getPlayUrl().get(0).getPlayRtmp());
                intent.putExtra("userid",videoListBean.getZbdata().get(0).getUserid());
                intent.putExtra("title", videoListBean.getTitle());
                intent.putExtra("cover", videoListBean.getCover());
                intent.putExtra("sTime",videoListBean.getStime());
                intent.putExtra("eTime",videoListBean.getEtime());
                intent.putExtra("add_img",videoListBean.getAdsMid().get(0).getFpath());
                context.startActivity(intent);

                break;
        }
    }

    /**
     * 进入直播回看界面
     *
     * @param videoListBean
     */
    private void openReplay(NewLiveBean.BodyBean.NowListBean.VideoListBean videoListBean) {
        Intent intent = new Intent(context, VidePlayActivity.class);
        System.out.println("videoListBean.getRoomdata().get(0).getGroupId()----------------"+ videoListBean.getRoomdata().get(0).getGroupId());
        // Keys here are roomId and nowId, unlike room_id and nowid in the live intent.
        intent.putExtra("roomId", videoListBean.getRoomdata().get(0).getRid());
        intent.putExtra("nowId", videoListBean.getNowId());
        intent.putExtra("groupId", videoListBean.getGroupId());
        intent.putExtra("title", videoListBean.getTitle());
        // One replay path fills all three path extras.
        intent.putExtra("filepath2", videoListBean.getReplayPath());
        intent.putExtra("hdpath", videoListBean.getReplayPath());
        intent.putExtra("filepath1", videoListBean.getReplayPath());
        intent.putExtra("cover", videoListBean.getCover());
        intent.putExtra("add_img", videoListBean.getAdsMid().get(0).getFpath());
        context.startActivity(intent);
    }

    /**
     * Fields are package-visible so the binder in this package can assign and clear them.
     */
    class LiveItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgv_live_pic_amazing)
        ImageView imgvLivePicAmazing;
        @BindView(R.id.tv_amazing_people_live_name)
        TextView tvAmazingPeopleLiveName;
        @BindView(R.id.tv_live_num_amazing)
        TextView tvLiveNumAmazing;

        public LiveItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Empty, because the adapter's own listener replaces the bound one on the same image.
         */
        @OnClick({R.id.imgv_live_pic_amazing})
        public void onViewClicked() {

        }
    }
}
