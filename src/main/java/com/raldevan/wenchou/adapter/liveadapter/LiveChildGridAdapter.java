/*
 * Shows a grid of live, trailer and replay entries from a list of NowListBean and opens a player
 * when a cover is tapped. onCreateViewHolder inflates item_list_child into a LiveItemHolder whose
 * views ButterKnife binds. onBindViewHolder fills the texts and cover and styles the right-hand
 * badge by the entry's type. Tapping the cover sends types 0 and 1 to openLivePlay, which starts
 * LivePlayActivity only when TimeUtils.getLiveStatus returns 2, and sends type 2 to openReplay,
 * which starts VidePlayActivity.
 */
package com.raldevan.wenchou.adapter.liveadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.live.LivePlayActivity;
import com.raldevan.wenchou.activity.live.VidePlayActivity;
import com.raldevan.wenchou.adapter.BaseRecyclerAdapter;
import com.raldevan.wenchou.bean.LiveChildListBean;
import com.raldevan.wenchou.utils.TimeUtils;

import java.util.List;

/**
 * @ Description:直播视频列表界面适配器
 */
public class LiveChildGridAdapter extends
        BaseRecyclerAdapter {
    /**
     * Held by reference and read on every bind and count; getItemCount calls size() directly, so
     * the constructor must receive a non-null list.
     */
    List<LiveChildListBean.BodyBean.NowListBean> beans;

    public LiveChildGridAdapter(Context context, List<LiveChildListBean.BodyBean.NowListBean> beans) {
        super(context);
        this.beans = beans;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the item itself while the parent's layout
        // params still apply.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_list_child, parent, false);
        LiveItemHolder LiveItemHolder = new LiveItemHolder(view);
        return LiveItemHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((LiveItemHolder) holder).tvLiveLeftNum.setText(beans.get(position).getShow());
        ((LiveItemHolder) holder).tvLiveChildTime.setText(beans.get(position).getDate_show());
        // Glide loads the cover URL into the image asynchronously; holders are reused across
        // positions, so each bind sets the texts and cover again.
        Glide.with(context).load(beans.get(position).getCover()).into(((LiveItemHolder) holder).imgvLiveChild);

        // Type picks the badge background, right icon and right count: 0 shows the user icon with
        // getUserNum, while 1 and 2 both show the heart icon with getOknum and differ only in
        // background.
        if (beans.get(position).getType() == 0) {
            ((LiveItemHolder) holder).llLvingChildLeft.setBackgroundResource(R.drawable.bg_living_left);
            Glide.with(context).load(Integer.valueOf(R.drawable.usericon)).into(((LiveItemHolder) holder).liveRightPic);
            ((LiveItemHolder) holder).tvLiveRifhtNum.setText("" + beans.get(position).getUserNum());
        } else if (beans.get(position).getType() == 1) {
            ((LiveItemHolder) holder).llLvingChildLeft.setBackgroundResource(R.drawable.bg_trailer_left);
            Glide.with(context).load(Integer.valueOf(R.drawable.black_hearticon)).into(((LiveItemHolder) holder).liveRightPic);
            ((LiveItemHolder) holder).tvLiveRifhtNum.setText("" + beans.get(position).getOknum());
        } else if (beans.get(position).getType() == 2) {
            ((LiveItemHolder) holder).llLvingChildLeft.setBackgroundResource(R.drawable.bg_relook_left);
            Glide.with(context).load(Integer.valueOf(R.drawable.black_hearticon)).into(((LiveItemHolder) holder).liveRightPic);
            ((LiveItemHolder) holder).tvLiveRifhtNum.setText("" + beans.get(position).getOknum());
        }
        ((LiveItemHolder) holder).imgvLiveChild.setOnClickListener(new View.OnClickListener() {
            // Set on every bind, this listener replaces the debounced one installed when the
            // holder was bound, so cover taps run this code rather than onViewClicked.
            @Override
            public void onClick(View v) {
                // Types 0 and 1 go through the live-status check, type 2 goes to replay, and any
                // other type ignores the tap.
                if (beans.get(position).getType() == 0 || beans.get(position).getType() == 1) {
                    openLivePlay(beans.get(position));
                } else if (beans.get(position).getType() == 2) {
                    openReplay(beans.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * 1、获取当前直播状态
     * 2、进入直播观看播放
     *
     * @param liveChildBean
     */
    public void openLivePlay(LiveChildListBean.BodyBean.NowListBean liveChildBean) {
        // Stime and Etime are numeric strings; Long.parseLong throws NumberFormatException on null
        // or non-numeric text, and that exception propagates out of the click handler.
        Long startTime = Long.parseLong(liveChildBean.getStime());
        Long endTime = Long.parseLong(liveChildBean.getEtime());//时间戳
        int nowTime = TimeUtils.getLiveStatus(startTime, endTime);
        // Only status 2 starts the player; every other status returns without starting anything.
        switch (nowTime) {
            case 2:
                // Extra keys here are room_id, nowid, sTime and eTime, spelled differently from
                // the roomId and nowId keys of the replay intent.
                Intent intent = new Intent(context, LivePlayActivity.class);
                intent.putExtra("groupId",liveChildBean.getGroupId());
                // Each get(0) in this block needs the roomdata, playUrl, zbdata and adsMid lists
                // to be non-empty; an empty one throws IndexOutOfBoundsException before
                // startActivity.
                intent.putExtra("room_id", liveChildBean.getRoomdata().get(0).getRid());
                intent.putExtra("nowid", liveChildBean.getNowId());
                intent.putExtra("playRtmp", liveChildBean.getPlayUrl().get(0).getPlayRtmp());
                intent.putExtra("userid",liveChildBean.getZbdata().get(0).getUserid());
                intent.putExtra("title", liveChildBean.getTitle());
                intent.putExtra("cover", liveChildBean.getCover());
                intent.putExtra("sTime",liveChildBean.getStime());
                intent.putExtra("eTime",liveChildBean.getEtime());
                intent.putExtra("add_img",liveChildBean.getAdsMid().get(0).getFpath());
                context.startActivity(intent);
                break;
        }
    }

    /**
     * 进入直播回看界面
     *
     * @param liveChildBean
     */
    private void openReplay(LiveChildListBean.BodyBean.NowListBean liveChildBean) {
        Intent intent = new Intent(context, VidePlayActivity.class);
        intent.putExtra("roomId", liveChildBean.getRoomdata().get(0).getRid());
        intent.putExtra("nowId", liveChildBean.getNowId());
        intent.putExtra("groupId",liveChildBean.getGroupId());
        intent.putExtra("title", liveChildBean.getTitle());
        // The same replay path is sent under three keys: filepath2, hdpath and filepath1.
        intent.putExtra("filepath2", liveChildBean.getReplayPath());
        intent.putExtra("hdpath", liveChildBean.getReplayPath());
        intent.putExtra("filepath1",liveChildBean.getReplayPath());
        intent.putExtra("cover", liveChildBean.getCover());
        // As in openLivePlay, roomdata and adsMid must each hold at least one element or get(0)
        // throws.
        intent.putExtra("add_img",liveChildBean.getAdsMid().get(0).getFpath());
        context.startActivity(intent);
    }

    /**
     * Fields are package-visible so a binder in this package can assign and clear them.
     */
    class LiveItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgv_live_child)
        ImageView imgvLiveChild;
        @BindView(R.id.tv_live_child_time)
        TextView tvLiveChildTime;
        @BindView(R.id.imgv_living_bg_left)
        ImageView imgvLivingBgLeft;
        @BindView(R.id.tv_live_left_num)
        TextView tvLiveLeftNum;
        @BindView(R.id.ll_lving_child_left)
        LinearLayout llLvingChildLeft;
        @BindView(R.id.tv_live_rifht_num)
        TextView tvLiveRifhtNum;
        @BindView(R.id.live_right_pic)
        ImageView liveRightPic;

        public LiveItemHolder(View view) {
            super(view);
            // The annotated fields stay null until this call fills them from view.
            ButterKnife.bind(this, view);
        }

        /**
         * Empty, because onBindViewHolder puts its own listener on the same image.
         */
        @OnClick({R.id.imgv_live_child})
        public void onViewClicked() {
        }
    }
}
