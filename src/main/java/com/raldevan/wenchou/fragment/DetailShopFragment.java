/*
 * Fills a product info tab from one body object in the arguments: two text views get the goods
 * name and description, and two vertical lists show the gotoSee and hotVideo items through their
 * adapters. All of this happens once in init, and backTop only scrolls the NestedScrollView saved
 * there.
 */
package com.raldevan.wenchou.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.adapter.LikeAdapter;
import com.raldevan.wenchou.adapter.RecentHotAdapter;
import com.raldevan.wenchou.bean.ShopDetailBean;

/**
 * 商品视频页的“商品介绍”标签：参数 video_detail(ShopDetailBean.BodyBean)，
 * 显示商品名称与介绍、猜你喜欢(gotoSee，LikeAdapter)和最近热门(hotVideo，RecentHotAdapter)。
 */
public class DetailShopFragment extends BaseFragment {
    private NestedScrollView scrollView;

    @Override
    public View getLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_detail_shop, container, false);
    }

    @Override
    protected void init() {
        scrollView = (NestedScrollView) rootView.findViewById(R.id.sv_detail_shop);
        // Missing arguments and a missing video_detail key both give null, and the cast expects
        // the stored value to be a ShopDetailBean.BodyBean.
        ShopDetailBean.BodyBean body = getArguments() == null ? null
                : (ShopDetailBean.BodyBean) getArguments().getSerializable("video_detail");
        // Returns before either list is set up, so with no body neither list gets a layout manager
        // or an adapter, and the text views keep their layout text.
        if (body == null) {
            return;
        }
        if (body.getGoods_desc() != null) {
            ((TextView) rootView.findViewById(R.id.tv_detail_goods_name)).setText(body.getGoods_desc().getGoods_name());
            ((TextView) rootView.findViewById(R.id.tv_detail_goods_desc)).setText(body.getGoods_desc().getGoods_desc());
        }
        RecyclerView likeView = (RecyclerView) rootView.findViewById(R.id.rv_detail_like);
        likeView.setLayoutManager(new LinearLayoutManager(mContext));
        if (body.getGotoSee() != null) {
            likeView.setAdapter(new LikeAdapter(mContext, body.getGotoSee()));
        }
        RecyclerView hotView = (RecyclerView) rootView.findViewById(R.id.rv_detail_hot);
        hotView.setLayoutManager(new LinearLayoutManager(mContext));
        if (body.getHotVideo() != null) {
            hotView.setAdapter(new RecentHotAdapter(mContext, body.getHotVideo()));
        }
    }

    /** 回到顶部 */
    public void backTop() {
        // scrollView is assigned in init, so a call made before the view exists does nothing.
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }
}
