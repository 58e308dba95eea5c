/*
 * Feeds a RecyclerView with LiveTextBean entries, one card per entry, and opens VidePlayActivity
 * when a card is tapped. onCreateViewHolder inflates item_text_list_live into a
 * ListTextLiveHolder. The holder's constructor binds its views and gives the cover and its overlay
 * a height derived from the screen width. onBindViewHolder then fills the cover, title, member
 * count and upNum text from the entry at that position.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.live.VidePlayActivity;
import com.raldevan.wenchou.bean.LiveTextBean;
import com.raldevan.wenchou.utils.DensityUtil;
import com.raldevan.wenchou.utils.ScreenUtils;

import java.util.List;

/**文字直播列表
 */

public class ListTextLiveAdapter extends BaseRecyclerAdapter {
    /**
     * The caller's list is kept by reference, not copied; getItemCount reports its size, so the
     * positions passed to onBindViewHolder index into it.
     */
    private final List<LiveTextBean.DataEntity> dataList;

    public ListTextLiveAdapter(Activity context, List<LiveTextBean.DataEntity> dataList) {
        super(context);
        this.dataList=dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListTextLiveHolder holder = new ListTextLiveHolder(inflater.inflate(R.layout.item_text_list_live, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListTextLiveHolder viewHolder1= (ListTextLiveHolder) viewHolder;
        // Declared final so the click listener below can capture it; every bind installs a new
        // listener, so a recycled row opens the entry it currently shows.
        final LiveTextBean.DataEntity item = dataList.get(position);
        // Only the first cover URL is used, so an entry needs at least one cover; a failed load
        // shows the icon mipmap.
        Glide.with(context).load(item.getCover().get(0)).error(R.mipmap.icon).into(viewHolder1.mCover);
        viewHolder1.mTitle.setText(item.getTitle());
        // Shows the size of the member list followed by a fixed label, rather than a stored count.
        viewHolder1.mMemberSize.setText(item.getMemberLis().size()+"人参与");
        viewHolder1.mThumSize.setText(item.getUpNum()+"");
        ((ListTextLiveHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Sends the title, both file paths, the hd path and the first cover, plus a fixed
                 // group id, as string extras; the player must read the same keys.
                 Intent intent = new Intent(context,VidePlayActivity.class);
                 intent.putExtra("groupId","@TGS#aWN27EFFO");
                 intent.putExtra("title",item.getTitle());
                 intent.putExtra("filepath2",item.getFilepath2());
                 intent.putExtra("hdpath",item.getHdpath());
                 intent.putExtra("filepath1",item.getFilepath1());
                 intent.putExtra("cover",item.getCover().get(0));
                context.startActivity(intent);
            }

        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
    class ListTextLiveHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.video_type)
        TextView mVideoType;
        @BindView(R.id.host_imgv)
        ImageView mHostHead;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.imgv_state)
        ImageView mState;
        @BindView(R.id.memeber_size)
        TextView mMemberSize;
        @BindView(R.id.thum_size)
        TextView mThumSize;
        @BindView(R.id.thum_btn)
        ImageView mThumBtn;
        @BindView(R.id.imgv_alpha1)
        TextView mImageAlpha;

        /**
         * Runs once per holder, not once per bind, so the height set here holds for every entry
         * this holder later shows.
         */
        public ListTextLiveHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCover.getLayoutParams();
            // The height is 0.4375 (7/16) of the screen width less 20dp. For a 1080px screen where
            // dp2px returns 60, (1080 − 60) × 0.4375 = 446.25, and the int cast gives 446px.
            layoutParams.height = (int) ((ScreenUtils.getScreenWidth(context) - DensityUtil
                    .dp2px(context, 20.0F)) * 0.4375);
            mCover.setLayoutParams(layoutParams);
            // The overlay gets the same height so it lines up with the cover; both casts require
            // the parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mImageAlpha.getLayoutParams();
            layoutParams1.height = (int) ((ScreenUtils.getScreenWidth(context) - DensityUtil
                    .dp2px(context, 20.0F)) * 0.4375);
            mImageAlpha.setLayoutParams(layoutParams1);
        }
    }
}
