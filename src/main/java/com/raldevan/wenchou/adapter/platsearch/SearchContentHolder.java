/*
 * Shows one content entry from a platform search result in a RecyclerView row. The constructor
 * binds the annotated views and keeps the item view as rootView. populate fills the avatar,
 * author, title, first tag, like count and a type icon from a PlatlistBean. It also makes the
 * whole row open the pager screen, passing the entry's platid.
 */
package com.raldevan.wenchou.adapter.platsearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.activity.ViewPagerLayoutManagerActivity;
import com.raldevan.wenchou.bean.PlatSearchBean;

public class SearchContentHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.author_pic)
   CircleImageView mAuthorPic;
    @BindView(R.id.author_name)
   TextView mAuthorName;
    @BindView(R.id.title)
   AppCompatTextView mTitle;
    @BindView(R.id.type_pic)
    ImageView mTypePic;
    @BindView(R.id.view_num)
    TextView mViewNum;
    @BindView(R.id.pinlun_num)
    TextView mPinlunNum;
    @BindView(R.id.tv_zan)
    TextView mZan;
    @BindView(R.id.type_hy)
    TextView mTypeHy;
    @BindView(R.id.time)
    TextView mTime;

    View rootView;


    public SearchContentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        rootView = itemView;
    }
    @SuppressLint("SetTextI18n")
    public void populate(final Context context,final PlatSearchBean.BodyBean.PlatlistBean platlistBean){

        Glide.with(context).load(platlistBean.getUserdata().getHead()).into(mAuthorPic);
        // Prefixing an empty string turns a null name or title into the text "null" instead of
        // passing null to setText.
        mAuthorName.setText(""+platlistBean.getUserdata().getRealname());
        mTitle.setText(""+platlistBean.getTitle());
        StringBuilder builder = new StringBuilder();
        if (platlistBean.getTagdata() != null) {
            for (String str1 : platlistBean.getTagdata()) {
                builder.append(str1);
            }
        }
        // The video arrow is the default, so a ptype other than "1", "2" or "3" still shows it. A
        // null ptype makes the string switch throw NullPointerException.
        int i = R.drawable.home_video_arrow;
        switch (platlistBean.getPtype()) {
            case "1":
                i = R.drawable.home_video_arrow;
                break;
            case "2":
                i = R.drawable.home_audio_arrow;
                break;
            case "3":
                i = R.drawable.home_pic_arrow;
                break;

        }
        // The null and empty checks keep get(0) from failing. Otherwise the text is blanked so a
        // recycled row keeps no stale tag.
        if(platlistBean.getTagdata() != null&&!platlistBean.getTagdata().isEmpty()&&(platlistBean.getTagdata().get(0)!= null)){
            mTypeHy.setText(platlistBean.getTagdata().get(0));
        } else {
            mTypeHy.setText("");
        }
        // An upnum of 12 displays as "12赞".
        mZan.setText(platlistBean.getUpnum()+"赞");
        Glide.with(context).load(i).into(mTypePic);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ViewPagerLayoutManagerActivity.class);
                intent.putExtra("platid",platlistBean.getPlatid());
                context.startActivity(intent);
            }
        });
    }
}
