/*
 * Lists live broadcasts. Each row shows the cover, the broadcast time after a fixed label, and the
 * title. A tap on the cover opens the live player only when TimeUtils.getLiveStatus returns 2 for
 * the item's start and end times. The context and inflater come from BaseRecyclerAdapter, and the
 * list comes from the constructor.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.live.LivePlayActivity;
import com.raldevan.wenchou.bean.LiveNowEntity;
import com.raldevan.wenchou.utils.TimeUtils;

import java.util.ArrayList;

public class ListLiveAdapter extends BaseRecyclerAdapter {
    private ArrayList<LiveNowEntity.BodyEntity.NowListEntity> liveList = null;
    private String label;

    public ListLiveAdapter(Context context, ArrayList<LiveNowEntity.BodyEntity.NowListEntity> liveList, String label) {
        super(context);
        this.liveList = liveList;
        this.label = label;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListLiveHolder(inflater.inflate(R.layout.item_list_live, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LiveNowEntity.BodyEntity.NowListEntity item = liveList.get(position);
        ListLiveHolder liveHolder = (ListLiveHolder) holder;
        Glide.with(context)
                .load(item.getCover())
                .into(liveHolder.mNowList);
        String dateStr = item.getDate_show();
        liveHolder.mTvLiveTime.setText("直播时间:" + dateStr);
        liveHolder.mTvTitle.setText(item.getTitle());
        // parseLong runs at bind time, so a null or non-numeric stime or etime throws while
        // binding, not on tap.
        final Long startTime = Long.parseLong(item.getStime());
        final Long endTime = Long.parseLong(item.getEtime());
        final Long nowTime = System.currentTimeMillis() / 1000;
        liveHolder.mNowList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is computed on each tap, so a row's behavior can change without a
                // rebind. Only 2 starts LivePlayActivity; 1, 3 and any other value do nothing.
                switch (TimeUtils.getLiveStatus(startTime, endTime)) {
                    case 1:
                        break;
                    case 2:
                        Intent intent = new Intent(context, LivePlayActivity.class);
                        // Each get(0) takes the first room, play url and host entry; an empty list
                        // throws IndexOutOfBoundsException on tap.
                        intent.putExtra("groupId", item.getRoomdata().get(0).getGroupId());
                        intent.putExtra("room_id", item.getRoom_id());
                        intent.putExtra("nowid", item.getNowid());
                        intent.putExtra("playRtmp", item.getPlayUrl().get(0).getPlayRtmp());
                        intent.putExtra("userid", item.getZbdata().get(0).getUserid());
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("cover", item.getCover());
                        intent.putExtra("sTime", item.getStime());
                        intent.putExtra("eTime", item.getEtime());
                        intent.putExtra("add_img", item.getAdsMid().getFpath());
                        context.startActivity(intent);
                        break;
                    case 3:
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so liveList must be non-null.
        return liveList.size();
    }

    public class ListLiveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_nowList)
        ImageView mNowList;
        @BindView(R.id.tv_live_time)
        TextView mTvLiveTime;
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public ListLiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
