/*
 * Binds a category header row: its name, an optional image, and a more arrow whose tap behavior
 * depends on the caller's text and the category's forword value. ButterKnife injects the views in
 * the constructor, so the layout must contain all four ids. bindData takes one of three paths. An
 * empty name hides the whole header. The "精选" text makes taps post a TitleHolder event over the
 * default EventBus. Any other text opens a category screen chosen by forword. Wherever a listener
 * is set on the name, it forwards the tap to the arrow with performClick, so both views share one
 * action.
 */
package com.raldevan.wenchou.adapter.homeadapter.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.CompanyMainActivity;
import com.raldevan.wenchou.activity.FilterActivity;
import com.raldevan.wenchou.activity.VideoListActivity;
import com.raldevan.wenchou.bean.HomePageTitleBean;
import com.raldevan.wenchou.event.TitleHolder;

import ijkvideoplayer.IJKVideoPlayer;

public class TitleForwordHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.type)
    TextView mtypeName;
    @BindView(R.id.list_more)
    ImageView mListMore;
    @BindView(R.id.tv_vertiacl)
    ImageView mTvVertical;
    @BindView(R.id.title_forwor_root)
    RelativeLayout mTitleForwardRoot;

    public TitleForwordHolder(View itemView) {
        super(itemView);
        // Must run before bindData, because it fills the fields that bindData uses.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(HomePageTitleBean titleBean, BaseActivity activity, String text) {
        final String forword = titleBean.getForword();
        final String categoryId = titleBean.getCate_id();
        final String categoryName = titleBean.getCate_name();
        // Only the exact empty string hides the header; a null name does not match and takes the
        // visible branch.
        if ("".equals(categoryName)) {
            mTitleForwardRoot.setVisibility(View.GONE);
        } else {
            mTitleForwardRoot.setVisibility(View.VISIBLE);

            mtypeName.setText(titleBean.getCate_name());

            // The empty check runs before the null check, but equals on a literal accepts null, so
            // both null and empty values hide the image.
            if (!"".equals(titleBean.getForword_img()) && titleBean.getForword_img() != null) {
                mTvVertical.setVisibility(View.VISIBLE);
                Glide.with(activity).load(titleBean.getForword_img())
                        .placeholder(R.drawable.newyear_bp)
                        .into(mTvVertical);
            } else {
                mTvVertical.setVisibility(View.GONE);
            }

            // On the "精选" text every header except "热门推荐" shows the arrow, and taps post an event
            // instead of starting an activity.
            if ("精选".equals(text)) {
                if ("热门推荐".equals(categoryName)) {
                    mListMore.setVisibility(View.GONE);
                } else {
                    mListMore.setVisibility(View.VISIBLE);
                }

                // 添加点击事件
                mtypeName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListMore.performClick();
                    }
                });
                mListMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event carries only the category name, and forword is not used on
                        // this path.
                        TitleHolder titleHolder = new TitleHolder();
                        titleHolder.setTitle(categoryName);
                        org.greenrobot.eventbus.EventBus.getDefault().post(titleHolder);
                    }
                });

            } else {
                // Outside "精选" the arrow is shown first and then hidden again only when forword is
                // "0".
                mListMore.setVisibility(View.VISIBLE);
                if (forword != null) {
                    // "0" hides the arrow and clears listeners left on both views by an earlier
                    // bind of this recycled holder.
                    if ("0".equals(forword)) {
                        mListMore.setVisibility(View.GONE);
                        mListMore.setOnClickListener(null);
                        mtypeName.setOnClickListener(null);
                    } else {
                        // 添加点击事件
                        mListMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Players are released before the switch, so a forword outside "1"
                                // to "3" still stops playback but opens nothing.
                                IJKVideoPlayer.releaseAllVideos();
                                Intent mIntent;
                                // Example: forword "3" with cate_id "7" starts VideoListActivity
                                // with cate_id "7" and the category name.
                                switch (forword) {
                                    case "1":
                                        mIntent = new Intent(activity, FilterActivity.class);
                                        mIntent.putExtra("cate_id", categoryId);
                                        mIntent.putExtra("cate_name", categoryName);
                                        activity.startActivity(mIntent);
                                        break;
                                    case "2":
                                        mIntent = new Intent(activity, CompanyMainActivity.class);
                                        mIntent.putExtra("cate_id", categoryId);
                                        mIntent.putExtra("cate_name", categoryName);
                                        activity.startActivity(mIntent);
                                        break;
                                    case "3":
                                        mIntent = new Intent(activity, VideoListActivity.class);
                                        mIntent.putExtra("cate_id", categoryId);
                                        mIntent.putExtra("cate_name", categoryName);
                                        activity.startActivity(mIntent);
                                        break;
                                }
                            }
                        });
                        mtypeName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mListMore.performClick();
                            }
                        });
                    }
                } else {
                    // 添加点击事件
                    mListMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A null forword falls back to the video-list screen. On this path the
                            // players are released after starting it, the reverse of the order
                            // used in the forword path.
                            Intent intent = new Intent(activity, VideoListActivity.class);
                            intent.putExtra("cate_id", categoryId);
                            intent.putExtra("cate_name", categoryName);
                            activity.startActivity(intent);
                            IJKVideoPlayer.releaseAllVideos();
                        }
                    });
                    mtypeName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListMore.performClick();
                        }
                    });
                }
            }
        }
    }
}
