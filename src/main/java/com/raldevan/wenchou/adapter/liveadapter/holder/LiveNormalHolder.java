/*
 * Shows one live video entry in a RecyclerView row and opens a player when the cover is tapped.
 * The constructor binds the views through ButterKnife. bindItem must run before any tap, because
 * it stores the video and context that onViewClicked, openLive and openReplay read. The video's
 * type picks one of three badge styles and, on tap, either the live path or the replay path. Both
 * paths hand the room, stream and ad data to the next activity as intent extras.
 */
package com.raldevan.wenchou.adapter.liveadapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.raldevan.wenchou.bean.NewLiveBean;
import com.raldevan.wenchou.utils.TimeUtils;

public class LiveNormalHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgv_live_pic)
    ImageView imgvLivePic;
    @BindView(R.id.imgv_living_bg_left)
    ImageView imgvLivingBgLeft;
    @BindView(R.id.tv_live_left_num)
    TextView tvLiveLeftNum;
    @BindView(R.id.imgv_living_bg_right)
    ImageView imgvLivingBgRight;
    @BindView(R.id.tv_live_right_num)
    TextView tvLiveRightNum;
    @BindView(R.id.imgv_living_bg_center)
    ImageView imgvLivingBgCenter;
    @BindView(R.id.tv_live_center_num)
    TextView tvLiveCenterNum;
    @BindView(R.id.tv_live_name)
    TextView tvLiveName;
    @BindView(R.id.ll_lving_left)
    LinearLayout llLvingLeft;
    /**
     * Context from the latest bindItem call; it is used to load drawables and to start activities.
     */
    private Context context;

    public LiveNormalHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The item now shown in this row; each bindItem replaces it as the row is recycled.
     */
    NewLiveBean.BodyBean.NowListBean.VideoListBean video;

    public void bindItem(Context context, NewLiveBean.BodyBean.NowListBean.VideoListBean video) {
        this.video = video;
        this.context = context;
        // The same drawable is shown while the cover loads and again if loading fails.
        Glide.with(context)
                .load(video.getCover())
                .placeholder(R.drawable.pic_placeholder)
                .error(R.drawable.pic_placeholder)
                .into(imgvLivePic);

        // For a type other than 0, 1 or 2, the badge views keep whatever the previous item bound
        // to this recycled row had set.
        tvLiveName.setText(video.getTitle());
        //显示直播类型
        if (video.getType() == 0) {
            // Type 0 shows the viewer count from getUserNum with the eye icon; types 1 and 2 show
            // getOknum with the heart icon instead.
            tvLiveLeftNum.setText("正在直播");
            llLvingLeft.setBackgroundResource(R.drawable.bg_living_left);
            tvLiveCenterNum.setText(video.getDate_show());
            // Appending an empty string turns the number into its decimal text; passing an int to
            // setText would be read as a string resource id.
            tvLiveRightNum.setText(video.getUserNum() + "");
            imgvLivingBgRight.setImageDrawable(context.getResources().getDrawable(R.drawable.eyeicon));
        } else if (video.getType() == 1) {
            tvLiveLeftNum.setText("正在预告");
            llLvingLeft.setBackgroundResource(R.drawable.bg_trailer_left);
            tvLiveRightNum.setText(video.getOknum() + "");
            tvLiveCenterNum.setText(video.getDate_show());
            imgvLivingBgRight.setImageDrawable(context.getResources().getDrawable(R.drawable.hearticon));
        } else if (video.getType() == 2) {
            tvLiveLeftNum.setText("正在回放");
            llLvingLeft.setBackgroundResource(R.drawable.bg_relook_left);
            tvLiveRightNum.setText(video.getOknum() + "");
            tvLiveCenterNum.setText(video.getDate_show());
            imgvLivingBgRight.setImageDrawable(context.getResources().getDrawable(R.drawable.hearticon));
        }

    }

    @OnClick(R.id.imgv_live_pic)
    public void onViewClicked() {
        // Types 0 and 1 both take the live path and type 2 takes the replay path; any other type
        // makes the tap do nothing.
        if (video.getType() == 0 || video.getType() == 1) {
            openLive();
        } else if (video.getType() == 2) {
            openReplay();
        }
    }

    public void openLive() {
        // Start and end times arrive as strings; Long.parseLong throws NumberFormatException on
        // null or non-numeric text, so such an item fails on tap.
        Long stime = Long.parseLong(video.getStime());
        Long etime = Long.parseLong(video.getEtime());
        Long sysTime = System.currentTimeMillis() / 1000;
        // Only a status of 2 from TimeUtils.getLiveStatus opens LivePlayActivity; any other status
        // leaves the tap without effect.
        long live_type = TimeUtils.getLiveStatus(stime, etime);
        switch ((int) live_type) {
            case 2:
                Intent intent = new Intent(context, LivePlayActivity.class);
                intent.putExtra("groupId", video.getGroupId());
                // Each get(0) takes the first element of its list, so an empty room, play URL,
                // zbdata or ads list throws IndexOutOfBoundsException here.
                intent.putExtra("room_id", video.getRoomdata().get(0).getRid());
                intent.putExtra("nowid", video.getNowId());
                intent.putExtra("playRtmp", video.getPlayUrl().get(0).getPlayRtmp());
                intent.putExtra("userid", video.getZbdata().get(0).getUserid());
                intent.putExtra("title", video.getTitle());
                intent.putExtra("cover", video.getCover());
                intent.putExtra("sTime", video.getStime());
                intent.putExtra("eTime", video.getEtime());
                intent.putExtra("add_img", video.getAdsMid().get(0).getFpath());
                context.startActivity(intent);
                break;

        }
    }

    /**
     * Opens VidePlayActivity with the room and group ids and the replay path, which is passed
     * under three keys: filepath1, filepath2 and hdpath.
     */
    private void openReplay() {
        Intent intent = new Intent(context, VidePlayActivity.class);
        intent.putExtra("roomId", video.getRoomdata().get(0).getRid());
        intent.putExtra("nowId", video.getNowId());
        intent.putExtra("groupId", video.getGroupId());

        intent.putExtra("title", video.getTitle());
        intent.putExtra("filepath2", video.getReplayPath());
        intent.putExtra("hdpath", video.getReplayPath());
        intent.putExtra("filepath1", video.getReplayPath());
        intent.putExtra("cover", video.getCover());
        // getAdsMid must hold at least one entry, as on the live path.
        intent.putExtra("add_img", video.getAdsMid().get(0).getFpath());
        context.startActivity(intent);
    }
}
