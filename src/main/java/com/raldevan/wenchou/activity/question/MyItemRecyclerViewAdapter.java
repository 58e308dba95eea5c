/*
 * Shows a list of items as rows, each with a title, type icon, three counters, up to two tag
 * labels and a time. onCreateViewHolder inflates one row and wraps it in a ListHolder, whose
 * fields ButterKnife fills. onBindViewHolder copies one item into those fields and makes the whole
 * row open ViewPagerLayoutManagerActivity with that item's platid. The list and context passed to
 * the constructor are shared with the caller and used as they are.
 */
package com.raldevan.wenchou.activity.question;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.ViewPagerLayoutManagerActivity;
import com.raldevan.wenchou.bean.IndividualPruductBean;

import java.util.List;

public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<IndividualPruductBean.BodyBean.PlatlistBean> items;
    private final Context context;
    private String placeholderTag = "aaa";
    boolean enabled = true;

    /**
     * The list is kept by reference, so changes the caller makes to it show up on the next bind; a
     * null list gives an empty adapter.
     */
    public MyItemRecyclerViewAdapter(Context context, List<IndividualPruductBean.BodyBean.PlatlistBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself while still using
        // the parent's layout params.
        return new ListHolder(LayoutInflater.from(context).inflate(R.layout.fragment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        final IndividualPruductBean.BodyBean.PlatlistBean to = items.get(position);
        ListHolder holder = (ListHolder) holder1;
        holder.mTitle.setText(to.getTitle());

        StringBuilder tagBuilder = new StringBuilder();
        for (String tag : to.getTagdata()) {
            tagBuilder.append(tag);
        }
        // A ptype of "1" gets the video arrow and "2" the audio arrow; any other value, including
        // an empty string, gets the picture arrow.
        switch (to.getPtype()) {
            case "1":
                holder.mTypePic.setImageResource(R.drawable.home_video_arrow);
                break;
            case "2":
                holder.mTypePic.setImageResource(R.drawable.home_audio_arrow);
                break;
            default:
                holder.mTypePic.setImageResource(R.drawable.home_pic_arrow);
                break;
        }
        // The comment count is made into a String by appending "", while the view and like counts
        // are already strings.
        holder.mViewNum.setText(formatStat("阅读数", to.getViewnum()));
        holder.mPinlunNum.setText(formatStat("评论数", to.getCommentnum() + ""));
        holder.mPraiseNum.setText(formatStat("点赞数", to.getUpnum()));
        // Holders are reused between rows, so every branch sets the visibility of both tag views.
        // For example, 0 tags hides both, 1 tag shows only mTypeHy, and 3 tags shows the first two
        // and ignores the third.
        switch (to.getTagdata().size()) {
            case 0:
                holder.mTypeHy.setVisibility(View.GONE);
                holder.mTypeGj.setVisibility(View.GONE);
                break;
            case 1:
                holder.mTypeHy.setVisibility(View.VISIBLE);
                holder.mTypeHy.setText(to.getTagdata().get(0));
                holder.mTypeGj.setVisibility(View.GONE);
                break;
            default:
                holder.mTypeHy.setVisibility(View.VISIBLE);
                holder.mTypeGj.setVisibility(View.VISIBLE);
                holder.mTypeHy.setText(to.getTagdata().get(0));
                holder.mTypeGj.setText(to.getTagdata().get(1));
                break;
        }
        holder.mTime.setText(to.getCtime());

        // A new listener is set on each bind, replacing the one from the row this holder showed
        // before. The final item captured here is the one whose platid is sent.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ViewPagerLayoutManagerActivity.class);
                intent.putExtra("platid",to.getPlatid());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Gives the label in the default colour and the value in grey. For example, ("阅读数", "12")
     * becomes 阅读数： followed by a grey 12, with a full-width colon and a space between them.
     */
    public Spanned formatStat(String tag, String content) {
        String cst = "<font color='#828282'>" + content + "</font>";
        String showtxt = tag + "： " + cst;
        return Html.fromHtml(showtxt);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks to bind a position.
        return items != null ? items.size() : 0;
    }

    /**
     * The fields are package-visible so that the ListHolder binder in this package can assign
     * them.
     */
    public class ListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        AppCompatTextView mTitle;
        @BindView(R.id.type_pic)
        ImageView mTypePic;
        @BindView(R.id.view_num)
        TextView mViewNum;
        @BindView(R.id.pinlun_num)
        TextView mPinlunNum;
        @BindView(R.id.praise_num)
        TextView mPraiseNum;
        @BindView(R.id.type_hy)
        TextView mTypeHy;
        @BindView(R.id.type_gj)
        TextView mTypeGj;
        @BindView(R.id.time)
        TextView mTime;
        View rootView;

        public ListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row view is kept so that onBindViewHolder can make the entire row
            // clickable.
            rootView = view;
        }
    }

}
