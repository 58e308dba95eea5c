/*
 * Shows one user entry from a platform search result in a RecyclerView row and wires its two click
 * targets. The constructor binds the annotated views through ButterKnife, and every field stays
 * null until it does. populate then fills the views from a CydataBean's user info. It also
 * attaches two listeners: one opens the question-asking screen and the other opens the analyst
 * screen, and both pass the user id under "cuid".
 */
package com.raldevan.wenchou.adapter.platsearch;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.Views.StarBar;
import com.raldevan.wenchou.activity.question.IndividualAnalystActivity;
import com.raldevan.wenchou.activity.question.IntroduceQuestionActivity;
import com.raldevan.wenchou.bean.PlatSearchBean;

public class PlatSearchHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.author_pic)
    CircleImageView mAuthorPic;
    @BindView(R.id.author_name)
    TextView mAuthorName;
    @BindView(R.id.title)
    AppCompatTextView mTitle;
    @BindView(R.id.foucs_num)
    TextView mFoucsNum;
    @BindView(R.id.answer_num)
    TextView mAnswerNum;
    @BindView(R.id.ratingBar)
    StarBar mRatingBar;
    @BindView(R.id.answer_question)
    TextView mAQion;




    public PlatSearchHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
    public void populate(final Context context, final PlatSearchBean.BodyBean.CydataBean cydataBean){
        final PlatSearchBean.BodyBean.CydataBean.UserinfoBean userInfo = cydataBean.getUserinfo();
        Glide.with(context).load(userInfo.getHead()).into(mAuthorPic);
        mAuthorName.setText(userInfo.getRealname());
        // Company name and duty are joined with no separator, so "Co" and "Lead" display as
        // "CoLead".
        mTitle.setText(userInfo.getCompany_name()+userInfo.getDuty());
        // Html.fromHtml renders the count inside a red font tag after a non-breaking space, so
        // only the number is coloured.
        mFoucsNum.setText(Html.fromHtml("关注数：&nbsp"+"<font color='#E60012'>"+userInfo.getAboutnum()+"</font>"));
        mAnswerNum.setText(Html.fromHtml("回答数："+"&nbsp"+"<font color='#E60012'>"+userInfo.getAsknum()+"</font>"));
        // Float.parseFloat throws for a null or non-numeric rating, so goodinfo must hold a number
        // such as "4.5".
        mRatingBar.setStarMark(Float.parseFloat(userInfo.getGoodinfo()));
        mRatingBar.setSetCanEdit(false);
        // The listeners capture this call's userInfo and cydataBean, so rebinding a recycled row
        // replaces them with listeners for the new data.
        mAQion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IntroduceQuestionActivity.class);
                intent.putExtra("Name",userInfo.getRealname());
                intent.putExtra("Job",userInfo.getCompany_name()+userInfo.getDuty());
                intent.putExtra("IsFollow",cydataBean.getIsabout());
                intent.putExtra("HeadIcon",userInfo.getHead());
                intent.putExtra("cuid",userInfo.getUserid());
                context.startActivity(intent);
            }
        });
       // A tap on the row outside the ask button opens the analyst screen with only the user id.
       itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(context,IndividualAnalystActivity.class);
               intent.putExtra("cuid",userInfo.getUserid());
               context.startActivity(intent);
           }
       });
    }
}
