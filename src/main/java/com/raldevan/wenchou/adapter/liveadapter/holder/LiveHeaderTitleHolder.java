/*
 * Shows a category title and opens the more-videos screen for that category. bindTitle has to run
 * before any tap on the more link, because onViewClicked reads the context, category values and
 * list that it stores.
 */
package com.raldevan.wenchou.adapter.liveadapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.live.MoreLiveActivity;
import com.raldevan.wenchou.bean.NewLiveBean;
import com.raldevan.wenchou.utils.AppToast;

public class LiveHeaderTitleHolder extends RecyclerView.ViewHolder {
    /**
     * These defaults hold only until bindTitle overwrites them with the bound category's values.
     */
    private String forward = "3";
    private String cateId = "0";
    private String cateName = "";


    @BindView(R.id.tv_live_title_name)
    TextView tvLiveTitleName;
    @BindView(R.id.tv_live_more)
    TextView tvLiveMore;


    private Context context;
    private NewLiveBean.BodyBean.NowListBean nowList;

    public LiveHeaderTitleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    @OnClick(R.id.tv_live_more)
    public void onViewClicked() {
        // An empty video list shows a toast instead of opening the screen; a null list still opens
        // it.
        if (nowList.getVideo_list() != null && nowList.getVideo_list().size() == 0) {
            AppToast.show("暂时没有" + cateName);
            return;
        }
        Intent intent = new Intent(context, MoreLiveActivity.class);
        intent.putExtra("from", forward);
        // cate_id is sent as an int, so a category id such as "12" becomes 12; a non-numeric id
        // throws NumberFormatException.
        intent.putExtra("cate_id", Integer.parseInt(cateId));
        intent.putExtra("title", cateName);
        context.startActivity(intent);
    }

    public void bindTitle(Context context, NewLiveBean.BodyBean.NowListBean nowLive) {
        // Concatenating with an empty string turns a null name into the text "null" rather than
        // passing null on.
        cateName = "" + nowLive.getCate_name();
        tvLiveTitleName.setText(cateName);
        this.context = context;
        cateId = nowLive.getCate_id();
        forward = nowLive.getForword();
        this.nowList = nowLive;
    }
}
