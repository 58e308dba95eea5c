/*
 * Shows the platform's live broadcasts in a RecyclerView, one card per NowListEntity.
 * onCreateViewHolder inflates the card and LiveListHolder binds its views through ButterKnife.
 * onBindViewHolder then marks each entry as upcoming or live by comparing its start time with the
 * clock, fills host image, titles and date, and sets a click that opens one of two player
 * activities. The choice depends on the entry's ntype.
 */
package com.raldevan.wenchou.adapter.platformadapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.live.LivePlayActivity;
import com.raldevan.wenchou.activity.liveccustomer.LiveCusPlayAcitivity;
import com.raldevan.wenchou.bean.PlatLiveListBean;

import java.util.List;

/**
 * 直播列表适配器
 */

public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.LiveListHolder> {

    /**
     * The caller's list is kept as is, so getItemCount and onBindViewHolder always read its
     * current contents.
     */
    private List<PlatLiveListBean.BodyEntity.NowListEntity> items;
    private Context context;

    public LiveListAdapter(Context context, List<PlatLiveListBean.BodyEntity.NowListEntity> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public LiveListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the card the parent's layout params while
        // leaving attachment to RecyclerView.
        return new LiveListHolder(LayoutInflater.from(context).inflate(R.layout.item_platform_live_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LiveListHolder holder, int position) {
        // Final because the click listener below captures the entry.
        final PlatLiveListBean.BodyEntity.NowListEntity item = items.get(position);
        long nowTime = System.currentTimeMillis();
        // Stime is in seconds, so it is scaled to milliseconds before the clock comparison; for
        // example "90" becomes 90000. A non-numeric value makes Long.valueOf throw
        // NumberFormatException.
        long stime = Long.valueOf(item.getStime()) * 1000;
        // Only a start strictly in the future counts as upcoming; a start equal to the current
        // time is shown as live.
        if (stime > nowTime) {
            holder.mLiveState.setText("预告");
            holder.mLiveState.setBackgroundColor(Color.argb(0xff, 0x4f, 0xa1, 0xda));
        } else {
            holder.mLiveState.setText("直播中");
            holder.mLiveState.setBackgroundColor(Color.argb(0xff, 0xe6, 0, 0x12));
        }
        // The host picture comes from the first zbdata entry, the same one whose name and user id
        // the click passes on.
        Glide.with(context)
                .load(item.getZbdata().get(0).getHeader_img())
                .into(holder.mHostHead);
        // The label is the name, two spaces, then company and duty with no separator; string
        // concatenation writes a null part as "null".
        SpannableString span = new SpannableString(
                item.getCname() + "  "
                        + item.getCompany_name() + item.getDuty());
        // The same color as the live-state background, given here in hex.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#e60012"));
        // Only the name's own characters are colored; for a two-letter name the span covers
        // indices 0 to 2, leaving the spaces and company text unstyled.
        if (item.getCname() != null){
            span.setSpan(foregroundColorSpan, 0, item.getCname().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        holder.mLiveTitle.setText(span);
        holder.mLiveTitle1.setText(item.getTitle());
        holder.mTextView2.setText(item.getDate_show());
        // Set on every bind so a recycled card opens the entry it now shows, not the one it showed
        // before.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ntype "1" opens the customer player; any other value, including null, opens
                // LivePlayActivity. The two activities get much of the same data under different
                // extra keys, so a key must match the one its target activity reads.
                if ("1".equals(item.getNtype())){
                    Intent intent = new Intent(context, LiveCusPlayAcitivity.class);
                    intent.putExtra("mGroupId",item.getGroupId());
                    // Each branch uses only the first play URL and first room entry.
                    intent.putExtra("mPlayUrl", item.getPlayUrl().get(0).getPlayRtmp());
                    intent.putExtra("mHostName", item.getZbdata().get(0).getUname());
                    intent.putExtra("mHostHead", item.getZbdata().get(0).getHeader_img());
                    intent.putExtra("mNowId", item.getNowId());
                    intent.putExtra("mRoomId", item.getRoomdata().get(0).getRid());
                    intent.putExtra("mLiveTitle", item.getTitle());
                    intent.putExtra("mOknum",item.getOknum());
                    intent.putExtra("mUserNum",item.getUserNum());
                    intent.putExtra("mCountDownTime",item.getStime());
                    intent.putExtra("mIsconnect",item.getIsconnect());
                    intent.putExtra("cuid",item.getZbdata().get(0).getUserid());
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, LivePlayActivity.class);
                    intent.putExtra("groupId", item.getGroupId());
                    intent.putExtra("room_id", item.getRoomdata().get(0).getRid());
                    intent.putExtra("nowid", item.getNowId());
                    intent.putExtra("playRtmp", item.getPlayUrl().get(0).getPlayRtmp());
                    intent.putExtra("userid", item.getZbdata().get(0).getUserid());
                    intent.putExtra("title",item.getTitle());
                    intent.putExtra("cover",item.getCover());
                    intent.putExtra("sTime",item.getStime());
                    intent.putExtra("eTime",item.getEtime());
                    // The ad image comes from the first adsMid entry, which only this branch
                    // reads.
                    intent.putExtra("add_img",item.getAdsMid().get(0).getFpath());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ButterKnife fills the annotated fields through the generated binder; rootView holds the
     * whole card so the click covers all of it.
     */
    class LiveListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.host_head)
        ImageView mHostHead;
        @BindView(R.id.textView2)
        TextView mTextView2;
        @BindView(R.id.live_title)
        TextView mLiveTitle;
        @BindView(R.id.live_title1)
        TextView mLiveTitle1;
        @BindView(R.id.live_state)
        TextView mLiveState;

        View rootView;

        LiveListHolder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder touches the fields, which stay null until then.
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }
}
