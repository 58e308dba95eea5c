/*
 * Feeds a RecyclerView with a date header followed by one row per video entry. Each entry whose
 * top_id is "5" is drawn as an ad row, and every other entry as a news row. getItemViewType and
 * getItemCount both treat adapter position 0 as the header and map position p to videos index p-1.
 * onBindViewHolder relies on that same mapping. On bind, each entry row gets a 16:9 cover sized
 * from the screen width, and a click listener that opens a screen chosen by the entry's top_id.
 * The adapter reads the list it was given without copying it, so the caller's later edits to that
 * list show up on the next bind.
 */
package com.raldevan.wenchou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.AboutUsActivity;
import com.raldevan.wenchou.activity.PlayVideoActivity;
import com.raldevan.wenchou.activity.ShopVideoPlayActivity;
import com.raldevan.wenchou.activity.UrlActivity;
import com.raldevan.wenchou.bean.PolymerizationBean;
import com.raldevan.wenchou.utils.DensityUtil;
import com.raldevan.wenchou.utils.ScreenUtils;

import java.util.List;

public class PolymerizationAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * These are the header texts; they are read only when position 0 is bound.
     */
    private String time;
    private String year;
    private List<PolymerizationBean.BodyBean.VideolistBean> videos;
    private final int imageWidth;
    /**
     * Starts empty, and is overwritten with an entry's top_date each time a news row is bound.
     */
    private String keyword="";

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public PolymerizationAdapter(Context context, List<PolymerizationBean.BodyBean.VideolistBean> videoInfos , String timeStr, String timeYear) {
        this.context = context;
        // Available image width in pixels, fixed at construction. For example, on a 1080 px wide
        // screen where 25 dp is 75 px, the width is 1005.
        imageWidth = ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(context, 25.0F);
        videos = videoInfos;
        time = timeStr;
        year = timeYear;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType: 1003 is the header and 1002 is an ad. Any other
        // value, in practice 1001, gets the news layout.
        if (viewType == 1003) {
            return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_polymerization_title, parent, false));
        }
        else if(viewType == 1002){
            return new ADHolder(LayoutInflater.from(context).inflate(R.layout.item_polymerization_ad, parent, false));
        }
        else {
          return new NewsHolder(LayoutInflater.from(context).inflate(R.layout.item_polymerization_news, parent, false));
        }
    }

    /**
     * Only stores the values; the header shows them after position 0 is bound again.
     */
    public void setTimeInfo(String time, String year) {
        this.time = time;
        this.year = year;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The branch is taken from getItemViewType rather than from the holder's class, so the two
        // must agree or the casts below fail.
        if (getItemViewType(position) == 1003) {
            TitleHolder mHolder = (TitleHolder) holder;
            mHolder.tvTime.setText(this.time);
            mHolder.tvTimeYear.setText(year);
        } else {
            // The header takes position 0, so the entry is one index back: for example, position 3
            // reads videos.get(2).
            final PolymerizationBean.BodyBean.VideolistBean video = videos.get(position -1);
            if (getItemViewType(position) == 1002) {
                ADHolder mHolder =(ADHolder)holder;
                ImageView tvItemImg = mHolder.tvItemImg;
                mHolder.tvItemTitle.getPaint().setFakeBoldText(true);
                mHolder.tvItemTitle.setText(video.getTitle());
                RelativeLayout.LayoutParams itemParams = (RelativeLayout.LayoutParams) tvItemImg.getLayoutParams();
                itemParams.width = imageWidth;
                // 0.5625 is 9/16, and the cast truncates the result: a width of 1005 gives a
                // height of 565 (from 565.3125).
                itemParams.height = (int) (imageWidth * 0.5625);
                tvItemImg.setLayoutParams(itemParams);
                // Only the first cover is shown. A null or empty cover list shows the placeholder.
                if (video.getCover() != null && !video.getCover().isEmpty()) {
                    Glide.with(context).load(video.getCover().get(0)).into(tvItemImg);
                } else {
                    // Clearing cancels any Glide load still pending for this recycled view, so an
                    // older image cannot land on top of the placeholder.
                    Glide.clear(tvItemImg);
                    tvItemImg.setImageResource(R.mipmap.pic_placeholder_x);
                }
            }
            else {
                // Each bound news row overwrites the keyword, so it holds the top_date of the last
                // news row bound, whichever row that was.
                setKeyword(video.getTop_date());
                NewsHolder detailHolder = (NewsHolder) holder;
                detailHolder.tvItemTitle.getPaint().setFakeBoldText(true);
                detailHolder.tvItemTitle.setText(video.getTitle());
                String brief = video.getBrief();
                if (!TextUtils.isEmpty(brief)) {
                    // Visibility is set in both branches because holders are reused: a row bound
                    // earlier with GONE would otherwise stay hidden.
                    detailHolder.tvItemContext.setVisibility(View.VISIBLE);
                    detailHolder.tvItemContext.setText(brief);
                } else {
                    detailHolder.tvItemContext.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(video.getImg_head())) {
                    Glide.with(context).load(video.getImg_head()).placeholder(R.mipmap.pic_placeholder_x).into(detailHolder.iv_icon);
                } else {
                    Glide.clear(detailHolder.iv_icon);
                    detailHolder.iv_icon.setImageResource(R.mipmap.pic_placeholder_x);
                }
                Log.e("www", "Media_name() " + video.getMedia_name());
                // Appending "" turns the value into text before setText; a null object value would
                // therefore show as the word null.
                detailHolder.tvCommentnum.setText(video.getPlnum() + "");
                detailHolder.tv_worker.setText(video.getMedia_name() + "");
                detailHolder.tvItemTime.setText(video.getSub_time());
                detailHolder.tvVotenum.setText(video.getOknum() + "");
                ImageView imageView = detailHolder.tvItemImg;
                LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                itemParams.weight = imageWidth;
                // The height follows the same 9:16 rule as the ad image, applied here through
                // LinearLayout parameters.
                itemParams.height = (int) (imageWidth * 0.5625);
                imageView.setLayoutParams(itemParams);
                detailHolder.tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                if (video.getCover() != null && !video.getCover().isEmpty()) {
                    Glide.with(context)
                            .load(video.getCover().get(0))
                            .placeholder(R.mipmap.pic_placeholder_x)
                            .into(imageView);
                } else {
                    Glide.clear(imageView);
                    imageView.setImageResource(R.mipmap.pic_placeholder_x);
                }
            }
            // The listener is attached for both ad and news rows, and captures this entry and this
            // adapter position (header included, so the first entry passes 1).
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // The target screen depends on top_id. "1" opens the shop player and "3" the
                    // video player, each with vid. "2" opens a URL page, with hdpath as the url.
                    // "5" opens AboutUsActivity, with filepath2 as the url and no position. Any
                    // other value leaves intent null, and the click does nothing.
                    if ("1".equals(video.getTop_id())) {
                        intent = new Intent(context, ShopVideoPlayActivity.class);
                        intent.putExtra("vid", video.getVid());
                        intent.putExtra("news_position", position);
                    } else if ("2".equals(video.getTop_id())) {
                        intent = new Intent(context, UrlActivity.class);
                        intent.putExtra("title", video.getTitle());
                        intent.putExtra("url", video.getHdpath());
                        intent.putExtra("vid", video.getVid());
                        intent.putExtra("news_position", position);
                    } else if ("3".equals(video.getTop_id())) {
                        intent = new Intent(context, PlayVideoActivity.class);
                        intent.putExtra("vid", video.getVid());
                        intent.putExtra("news_position", position);
                    } else if ("5".equals(video.getTop_id())) {
                        intent = new Intent(context, AboutUsActivity.class);
                        intent.putExtra("title", video.getTitle());
                        intent.putExtra("url", video.getFilepath2());
                    }
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    // Position 0 is the date header; items with top_id "5" are shown as ads.
    @Override
    public int getItemViewType(int position) {
        // Every call for an entry reads the list again, so a top_id changed in place changes the
        // row type on the next layout pass.
        if(position ==0 ){
            return 1003;
        }
        else {
            if ("5".equals(videos.get(position-1).getTop_id())) {
                return 1002;
            }
            return 1001;
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still shows one row.
        return videos.size() + 1;
    }

    /**
     * ButterKnife.bind fills the annotated fields inside the constructor, so they are set before
     * onBindViewHolder first reads them.
     */
    class ADHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.tv_item_img)
        ImageView tvItemImg;
        @BindView(R.id.item_detail)
        RelativeLayout itemDetail;

        public ADHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_time_year)
        TextView tvTimeYear;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the ten views that onBindViewHolder fills for a non-ad entry; its fields are filled by
     * ButterKnife in the constructor, the same way as in the other holders.
     */
    public class NewsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_time)
        TextView tvItemTime;
        @BindView(R.id.tv_worker)
        TextView tv_worker;
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.tv_item_context)
        TextView tvItemContext;
        @BindView(R.id.tv_item_img)
        ImageView tvItemImg;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_commentnum)
        TextView tvCommentnum;
        @BindView(R.id.tv_votenum)
        TextView tvVotenum;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.item_detail)
        RelativeLayout itemDetail;

        public NewsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
