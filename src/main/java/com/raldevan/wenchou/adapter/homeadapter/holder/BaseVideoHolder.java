/*
 * Base holder for home-page video rows. Its constructor looks up the views that every video layout
 * shares and gives the label list a horizontal layout manager. Subclasses fill these views in
 * bindVideo, which is also where they assign activity, so code that needs activity must run after
 * binding.
 */
package com.raldevan.wenchou.adapter.homeadapter.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.bean.HomePageVideoBean;
import com.raldevan.wenchou.utils.FullyLinearLayoutManager;

public abstract class BaseVideoHolder extends RecyclerView.ViewHolder{
    BaseActivity activity;
    TextView titleView;
    TextView timeView;
    TextView lengthView;
    TextView commentView;
    ImageView popView;
    TextView tagMoreView;
    //所有标签
    RecyclerView labelList;
    LinearLayout fromLayout;

    public BaseVideoHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
        commentView = (TextView) itemView.findViewById(R.id.comment);
        timeView = (TextView) itemView.findViewById(R.id.time);
        // Every subclass layout must contain label_rv. The next line calls a method on it and
        // would throw NullPointerException if the view were missing.
        labelList = (RecyclerView) itemView.findViewById(R.id.label_rv);
        // 水平方向
        labelList.setLayoutManager(new FullyLinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        lengthView = (TextView) itemView.findViewById(R.id.length);
        popView = (ImageView) itemView.findViewById(R.id.pop);
        //标签布局
        fromLayout = (LinearLayout) itemView.findViewById(R.id.from_ll);
        tagMoreView = (TextView) itemView.findViewById(R.id.tag_more);
    }

    /**
     * 视频信息绑定
     */
    public abstract void bindVideo(HomePageVideoBean video, BaseActivity activity);
}
