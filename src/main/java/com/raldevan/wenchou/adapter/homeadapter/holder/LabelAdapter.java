/*
 * Shows a horizontal row of keyword labels and turns a tap on one into navigation. It works from
 * one of two keyword list types, chosen by which constructor ran. Both branches follow the same
 * rules. A category id of "0" ignores the tap. A parent id of "0" posts a TitleHolder event
 * carrying the label text over the default EventBus. Anything else opens a category screen through
 * openCategory. When the event is posted from a play, company or video-list screen, that screen
 * also finishes.
 */
package com.raldevan.wenchou.adapter.homeadapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.CompanyMainActivity;
import com.raldevan.wenchou.activity.FilterActivity;
import com.raldevan.wenchou.activity.PlayVideoActivity;
import com.raldevan.wenchou.activity.VideoListActivity;
import com.raldevan.wenchou.bean.HomePageVideoBean;
import com.raldevan.wenchou.bean.NewVideoBean;
import com.raldevan.wenchou.event.TitleHolder;

import java.util.List;

/**
 * 所有标签布局
 */
public class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * True only after the first constructor. It picks which list onBindViewHolder and getItemCount
     * read, and the other list stays null.
     */
    private final boolean fromVideo;
    private Context context;
    private List<HomePageVideoBean.KwordListEntity> videoKeywords;
    private List<NewVideoBean.BodyBean.AboutinfoBean.KwordListBeanX> aboutKeywords;

    public LabelAdapter(Context context, List<HomePageVideoBean.KwordListEntity> videoKeywords) {
        fromVideo = true;
        this.context = context;
        this.videoKeywords = videoKeywords;
    }

    /**
     * Selects the about-keyword list, and fromVideo becomes false.
     */
    public LabelAdapter(Context context, List<NewVideoBean.BodyBean.AboutinfoBean.KwordListBeanX> aboutKeywords, boolean fromVideo) {
        this.fromVideo = false;
        this.context = context;
        this.aboutKeywords = aboutKeywords;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // One holder type serves every position, and viewType is not consulted.
        return new LabelHolder(LayoutInflater.from(context).inflate(R.layout.item_laybel, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LabelHolder fromHolder = (LabelHolder) holder;
        if (fromVideo) {
            final HomePageVideoBean.KwordListEntity keyword = videoKeywords.get(position);
            fromHolder.fromView.setText(keyword.getKname());
            // The listener is replaced on every bind, so a recycled label always acts on its
            // current keyword.
            fromHolder.fromView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: cate_id "12" with parent_id "0" posts an event titled with the
                    // label's name. cate_id "12" with parent_id "5" and forword "2" opens the
                    // company page instead.
                    if (!"0".equals(keyword.getCate_id())) {
                        if ("0".equals(keyword.getParent_id())) {
                            TitleHolder titleHolder = new TitleHolder();
                            titleHolder.setTitle(keyword.getKname());
                            org.greenrobot.eventbus.EventBus.getDefault().post(titleHolder);
                            // Only these three screens are finished after posting; on any other
                            // host the event is posted and the current screen stays.
                            if (context instanceof PlayVideoActivity || context instanceof CompanyMainActivity
                                    || context instanceof VideoListActivity) {
                                ((BaseActivity) context).finish();
                            }
                        } else {
                            openCategory(keyword.getForword(), keyword.getCate_id(), keyword.getKname());
                        }
                    }
                }
            });
        } else {
            final NewVideoBean.BodyBean.AboutinfoBean.KwordListBeanX keyword = aboutKeywords.get(position);
            fromHolder.fromView.setText(keyword.getCate_name());
            fromHolder.fromView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"0".equals(keyword.getCate_id())) {
                        if ("0".equals(keyword.getParent_id())) {
                            TitleHolder titleHolder = new TitleHolder();
                            titleHolder.setTitle(keyword.getCate_name());
                            org.greenrobot.eventbus.EventBus.getDefault().post(titleHolder);
                            if (context instanceof PlayVideoActivity || context instanceof CompanyMainActivity
                                    || context instanceof VideoListActivity) {
                                ((BaseActivity) context).finish();
                            }
                        } else {
                            // The about-keyword values go through String.valueOf so they match
                            // openCategory's string parameters.
                            openCategory(String.valueOf(keyword.getForword()), String.valueOf(keyword.getCate_id()), keyword.getCate_name());
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list of the active mode; the other list is null and never read.
        return fromVideo ? videoKeywords.size() : aboutKeywords.size();
    }

    public class LabelHolder extends RecyclerView.ViewHolder {
        TextView fromView;

        public LabelHolder(View itemView) {
            super(itemView);
            fromView = (TextView) itemView.findViewById(R.id.from);
        }
    }

    /**
     * Maps forword to a screen: "1" opens the filter page, "2" the company page and "3" the video
     * list, each with cate_id and cate_name extras. Any other value starts nothing. A null forword
     * throws NullPointerException, because switching on a String dereferences it.
     */
    public void openCategory(String forword, String categoryId, String categoryName) {
        Intent mIntent;
        switch (forword) {
            case "1":
                mIntent = new Intent(context, FilterActivity.class);
                mIntent.putExtra("cate_id", categoryId);
                mIntent.putExtra("cate_name", categoryName);
                context.startActivity(mIntent);
                break;
            case "2":
                mIntent = new Intent(context, CompanyMainActivity.class);
                mIntent.putExtra("cate_id", categoryId);
                mIntent.putExtra("cate_name", categoryName);
                context.startActivity(mIntent);
                break;
            case "3":
                mIntent = new Intent(context, VideoListActivity.class);
                mIntent.putExtra("cate_id", categoryId);
                mIntent.putExtra("cate_name", categoryName);
                context.startActivity(mIntent);
                break;
        }
    }
}
