/*
 * Fills a RecyclerView with live-session entries taken from a list supplied by the caller.
 * onCreateViewHolder inflates one row per holder, and LiveListHolder binds its views through
 * ButterKnife. onBindViewHolder hands each position to bindLiveItem, which sets the status label,
 * host avatar, date and title. bindLiveItem also attaches a click handler that opens one of two
 * player screens, depending on the entry's status. The adapter keeps the caller's list reference,
 * so changes made through that reference show up here, but only after the adapter is notified.
 */
package com.raldevan.wenchou.activity.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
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
import com.raldevan.wenchou.activity.live.VidePlayActivity;
import com.raldevan.wenchou.activity.liveccustomer.LiveCusPlayAcitivity;
import com.raldevan.wenchou.bean.PlatLiveListBean;

import java.util.List;

public class IndividualLiveListAdapter extends RecyclerView.Adapter<IndividualLiveListAdapter.LiveListHolder> {
    private Context context;
    private List<PlatLiveListBean.BodyEntity.NowListEntity> items;


   public IndividualLiveListAdapter(Context context,List<PlatLiveListBean.BodyEntity.NowListEntity> items){
       this.context = context;
       this.items = items;

   }

    @NonNull
    @Override
    public LiveListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createLiveListHolder(parent,viewType);
    }
    @NonNull
    public LiveListHolder createLiveListHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing parent with false gives the row the parent's layout params without attaching it;
        // RecyclerView attaches the row itself.
        return new LiveListHolder(
                LayoutInflater.from(context).inflate(R.layout.item_individual_live_list, parent, false));
    }
    class LiveListHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.host_head)
        ImageView mHostHead;
        @BindView(R.id.live_state)
        TextView mLiveState;
        @BindView(R.id.live_title)
        TextView mLiveTitle;
        @BindView(R.id.textView2)
        TextView mTextView2;

        /**
         * Kept so bindLiveItem can put the click listener on the whole row.
         */
        View rootView;

        LiveListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull IndividualLiveListAdapter.LiveListHolder holder, int position) {
        bindLiveItem(holder, position);
    }
    public void bindLiveItem(@NonNull LiveListHolder holder, int position) {
        // Status 0 and 1 get their own label and colour, and any other value falls to the grey
        // third label.
        final PlatLiveListBean.BodyEntity.NowListEntity entity = items.get(position);
        if (entity.getStatus() == 0) {
            holder.mLiveState.setText("预告");
            holder.mLiveState.setBackgroundColor(Color.argb(0xff, 0x4f, 0xa1, 0xda));
        } else if (1 == entity.getStatus()) {
            holder.mLiveState.setText("直播中");
            holder.mLiveState.setBackgroundColor(Color.argb(0xff, 0xe6, 0x00, 0x12));
        } else {
            holder.mLiveState.setText("回顾");
            holder.mLiveState.setBackgroundColor(Color.argb(0xff, 0x90, 0x8e, 0x8e));
        }
        // The avatar comes from the first zbdata entry, so that list needs at least one element
        // before this row can bind.
        Glide.with(context).load(entity.getZbdata().get(0).getHeader_img()).into(holder.mHostHead);
        holder.mTextView2.setText(entity.getDate_show());
        holder.mLiveTitle.setText(entity.getTitle());

        // Holders are recycled, so each bind replaces the previous listener; the final entity
        // captured here is the one for this position.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 2 opens VidePlayActivity, which gets the same replay path under
                // three keys; every other status opens LiveCusPlayAcitivity. Both branches read
                // index 0 of the playUrl, zbdata, roomdata or adsMid lists they use.
                if (2 != entity.getStatus()) {
                    Intent intent = new Intent(context, LiveCusPlayAcitivity.class);
                    intent.putExtra("mGroupId", entity.getGroupId());
                    intent.putExtra("mPlayUrl", entity.getPlayUrl().get(0).getPlayRtmp());
                    intent.putExtra("mHostName", entity.getZbdata().get(0).getUname());
                    intent.putExtra("mHostHead", entity.getZbdata().get(0).getHeader_img());
                    intent.putExtra("mNowId", entity.getNowId());
                    intent.putExtra("mRoomId", entity.getRoomdata().get(0).getRid());
                    intent.putExtra("mLiveTitle", entity.getTitle());
                    intent.putExtra("mOknum", entity.getOknum());
                    intent.putExtra("mUserNum", entity.getUserNum());
                    intent.putExtra("mCountDownTime", entity.getStime());
                    intent.putExtra("mIsconnect", entity.getIsconnect());
                    intent.putExtra("cuid", entity.getZbdata().get(0).getUserid());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, VidePlayActivity.class);
                    intent.putExtra("groupId", entity.getGroupId());
                    intent.putExtra("roomId", entity.getRoomdata().get(0).getRid());
                    intent.putExtra("nowId", entity.getNowId());
                    intent.putExtra("title", entity.getTitle());
                    intent.putExtra("filepath2",entity.getReplayPath());
                    intent.putExtra("hdpath",entity.getReplayPath());
                    intent.putExtra("filepath1",entity.getReplayPath());
                    intent.putExtra("cover",entity.getCover());
                    intent.putExtra("add_img",entity.getAdsMid().get(0).getFpath());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts straight from the shared list, so the row count follows whatever that list holds
        // now.
        return items.size();
    }
}
