/*
 * Fills the focus row's image slider with one slide per focus item and sends taps on a slide to a
 * player screen. setFocusData builds the slides once per holder. It picks each slide's background,
 * icon, status label, date and counter from the item's type, then sets the slider's transition,
 * indicator and duration. A tap sends type 0 or 1 through startLivePlay and type 2 through
 * startReplay. Both read the context saved by the latest setFocusData call and pack the item's
 * ids, URLs, title and cover into Intent extras.
 */
package com.raldevan.wenchou.adapter.liveadapter.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.slider.Indicators.PagerIndicator;
import com.raldevan.wenchou.Views.slider.SliderLayout;
import com.raldevan.wenchou.Views.slider.SliderTypes.BaseSliderView;
import com.raldevan.wenchou.Views.slider.SliderTypes.ImageTextSliderView;
import com.raldevan.wenchou.activity.live.LivePlayActivity;
import com.raldevan.wenchou.activity.live.VidePlayActivity;
import com.raldevan.wenchou.bean.NewLiveBean;
import com.raldevan.wenchou.utils.TimeUtils;

import java.util.List;

public class LiveFocusHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.live_banner)
    SliderLayout mVpBanner;
    @BindView(R.id.imgv_living_bg_left)
    ImageView imgvLivingBgLeft;
    @BindView(R.id.tv_live_left_num)
    TextView tvLiveLeftNum;
    @BindView(R.id.ll_lving_left)
    LinearLayout llLvingLeft;
    @BindView(R.id.imgv_living_bg_right)
    ImageView imgvLivingBgRight;
    @BindView(R.id.tv_live_right_num)
    TextView tvLiveRightNum;
    @BindView(R.id.ll_living_right)
    LinearLayout llLivingRight;
    @BindView(R.id.imgv_living_bg_center)
    ImageView imgvLivingBgCenter;
    @BindView(R.id.tv_live_center_num)
    TextView tvLiveCenterNum;
    @BindView(R.id.tv_bottom_info)
    TextView tvBottomInfo;
    List<NewLiveBean.BodyBean.FocusBean> focusList;
    @BindView(R.id.live_indicator)
    PagerIndicator liveIndicator;
    @BindView(R.id.rl_bottom_live_info)
    RelativeLayout rlBottomLiveInfo;
    @BindView(R.id.ll_live_bottom_info)
    LinearLayout llLiveBottomInfo;
    /**
     * Set once the first non-null list has been turned into slides, so that rebinding the row does
     * not add the same slides again.
     */
    private boolean loaded;
    /**
     * Updated on every setFocusData call, even when slides are not rebuilt; the start methods
     * launch their activities with it.
     */
    private Context context;

    public LiveFocusHolder(View itemView) {
        super(itemView);
        focusList = focusList;
        ButterKnife.bind(this, itemView);
    }

    public void setFocusData(List<NewLiveBean.BodyBean.FocusBean> focusList, Context context) {
        // The context is stored before the early return, so later taps use the newest one.
        this.context = context;
        // A null list leaves loaded false, so a later call with data still builds the slides. An
        // empty list sets loaded and adds no slides.
        if (focusList == null || loaded) {
            return;
        }
        loaded = true;
        for (int i = 0; i < focusList.size(); i++) {
            final NewLiveBean.BodyBean.FocusBean focus = focusList.get(i);
            ImageTextSliderView imageTextSliderView = new ImageTextSliderView(context);
            String date_show = "";
            String status = "";
            String count = "";
            // Captured as final so the click listener below can branch on it.
            final int type = focusList.get(i).getType();
            // These defaults remain for any type other than 0, 1 or 2: the living background, the
            // heart icon, and an empty status, date and count. Such slides do nothing when tapped.
            int bgRes = R.drawable.bg_living_left;
            int iconRes = R.drawable.hearticon;
            if (type == 0) {
                status = "正在直播";
                date_show = focusList.get(i).getDate_show();
                // The counter is turned into text by concatenation; for example, a user count of
                // 25 becomes "25".
                count = focusList.get(i).getUserNum() + "";
                bgRes = R.drawable.bg_living_left;
                iconRes = R.drawable.eyeicon;
            } else if (type == 1) {
                date_show = focusList.get(i).getDate_show();
                count = focusList.get(i).getOknum() + "";
                bgRes = R.drawable.bg_trailer_left;
                status = "直播预告";
                iconRes = R.drawable.hearticon;
            } else if (type == 2) {
                date_show = focusList.get(i).getDate_show();
                count = focusList.get(i).getOknum() + "";
                bgRes = R.drawable.bg_relook_left;
                status = "直播回顾";
                iconRes = R.drawable.hearticon;
            }
            // Each setter returns the slide view, so this chain configures one slide and ends by
            // attaching its tap handler.
            imageTextSliderView.setBgRes(bgRes).setStatus(status).setDate(date_show).setIconRes(iconRes).setCount(count)
                    .setTitle(focusList.get(i).getTitle())
                    .image(focusList.get(i).getImg())
                    .setScaleType(BaseSliderView.ImageScaleType.Fit)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView baseSliderView) {
                            if (type == 0 || type == 1) {
                                startLivePlay(focus);
                            } else if (type == 2) {
                                startReplay(focus);
                            }
                        }
                    });

            // Each slide gets a fresh Bundle that holds its title under the key "extra".
            imageTextSliderView.bundle(new Bundle());
            imageTextSliderView.getBundle().putString("extra", focusList.get(i).getTitle());
            mVpBanner.addSlider(imageTextSliderView);
        }
        // Slider settings are applied after all slides are added, and only on the first build.
        mVpBanner.setPresetTransformer(SliderLayout.SliderTransformer.ZoomOut);
        mVpBanner.setPresetIndicator(SliderLayout.IndicatorPosition.Right_Bottom);
        // The bound liveIndicator view is attached as the slider's indicator.
        mVpBanner.setCustomIndicator(liveIndicator);
        mVpBanner.setDuration(4000000);
    }

    public void startLivePlay(NewLiveBean.BodyBean.FocusBean nowVideo) {
        // Long.parseLong throws NumberFormatException if the start or end time is not a decimal
        // number.
        Long stime = Long.parseLong(nowVideo.getStime());
        Long etime = Long.parseLong(nowVideo.getEtime());
        int status = TimeUtils.getLiveStatus(stime, etime);
        // Only status 2 from TimeUtils.getLiveStatus opens LivePlayActivity; any other status
        // makes the tap do nothing.
        switch (status) {
            case 2:
                Intent intent = new Intent(context, LivePlayActivity.class);
                intent.putExtra("groupId", nowVideo.getGroupId());
                // Reads the first room, play URL, host entry and mid ad. Each of those lists must
                // be non-empty, or get(0) throws.
                intent.putExtra("room_id", nowVideo.getRoomdata().get(0).getRid());
                intent.putExtra("nowid", nowVideo.getNowId());
                intent.putExtra("playRtmp", nowVideo.getPlayUrl().get(0).getPlayRtmp());
                intent.putExtra("userid", nowVideo.getZbdata().get(0).getUserid());
                intent.putExtra("title", nowVideo.getTitle());
                intent.putExtra("cover", nowVideo.getImg());
                intent.putExtra("sTime", nowVideo.getStime());
                intent.putExtra("eTime", nowVideo.getEtime());
                intent.putExtra("add_img", nowVideo.getAdsMid().get(0).getFpath());
                context.startActivity(intent);
                break;
        }
    }

    private void startReplay(NewLiveBean.BodyBean.FocusBean nowVideo) {
        // Passes the same replay path under three keys. The room and mid-ad lists must also be
        // non-empty here.
        Intent intent = new Intent(context, VidePlayActivity.class);
        intent.putExtra("groupId", nowVideo.getGroupId());
        intent.putExtra("roomId", nowVideo.getRoomdata().get(0).getRid());
        intent.putExtra("nowId", nowVideo.getNowId());
        intent.putExtra("title", nowVideo.getTitle());
        intent.putExtra("filepath2", nowVideo.getReplayPath());
        intent.putExtra("hdpath", nowVideo.getReplayPath());
        intent.putExtra("filepath1", nowVideo.getReplayPath());
        intent.putExtra("cover", nowVideo.getImg());
        intent.putExtra("add_img", nowVideo.getAdsMid().get(0).getFpath());
        context.startActivity(intent);
    }
}
