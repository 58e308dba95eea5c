/*
 * Binds goods rows with image, name and price, plus a quantity when showNum is true. The optional
 * order decides where a tap goes. With an order, every row opens OderDetailActivity for that
 * order's number. With a null order, each row opens ShopVideoPlayActivity for that goods item's
 * vid. MyOderAdpter builds it with its order and showNum true.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.raldevan.wenchou.activity.OderDetailActivity;
import com.raldevan.wenchou.activity.ShopVideoPlayActivity;
import com.raldevan.wenchou.bean.MyOderBean;

import java.util.List;

/**
 * 订单里的商品(或推荐商品)：图片、名称、单价，showNum 为 true 时显示数量。
 * order 不为空时点击打开该订单详情，否则打开商品视频页。
 */
public class MyOderItemAdapter extends RecyclerView.Adapter<RowHolder> {
    private Activity activity;
    private List<MyOderBean.BodyEntity.DataEntity.GoodsEntity> goodsList;
    /**
     * Null when the goods are listed without an order, which sends taps to the video page instead
     * of order details.
     */
    private MyOderBean.BodyEntity.DataEntity order;
    private boolean showNum;

    public MyOderItemAdapter(Activity activity, List<MyOderBean.BodyEntity.DataEntity.GoodsEntity> goodsList,
                             MyOderBean.BodyEntity.DataEntity order, boolean showNum) {
        this.activity = activity;
        this.goodsList = goodsList;
        this.order = order;
        this.showNum = showNum;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final MyOderBean.BodyEntity.DataEntity.GoodsEntity goods = goodsList.get(position);
        // A price of "99" shows as "¥99", and a quantity of 2 shows as "×2"; with showNum false,
        // the tail is an empty string.
        holder.bind(activity, goods.getGoods_img(), goods.getGoods_name(), "¥" + goods.getGoods_price(),
                showNum ? "×" + goods.getGoods_num() : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The target screen depends only on whether the constructor received an order, not
                // on the goods item.
                if (order != null) {
                    intent = new Intent(activity, OderDetailActivity.class);
                    intent.putExtra("order_sn", order.getOrder_sn());
                } else {
                    intent = new Intent(activity, ShopVideoPlayActivity.class);
                    intent.putExtra("vid", goods.getVid());
                }
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null goods list gives zero rows.
        return goodsList == null ? 0 : goodsList.size();
    }
}
