/*
 * Grid or list of subscription price tiles, each a TextView showing the yuan price and the coin
 * price. Its static helpers priceTile and showTile are also used by RewardPriceAdapter, so both
 * price lists look the same. The highlight comes from each cost's isClick flag. This adapter never
 * changes that flag, so the page must update the beans and notify after a click.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldevan.wenchou.bean.SubscriptionRewardBean;

import java.util.List;

/**
 * 订阅价格档位：每格显示人民币价与财币价，选中(click)的一格高亮，点击交给页面。
 */
public class PriceListAdapter extends RecyclerView.Adapter<PriceListAdapter.PriceHolder> {
    private Activity activity;
    private List<SubscriptionRewardBean.BodyBean.PruductionBean.CostinfoBean> costs;
    private OnPriceClickListener listener;

    public interface OnPriceClickListener {
        void onPriceClick(int position);
    }

    public PriceListAdapter(Activity activity, List<SubscriptionRewardBean.BodyBean.PruductionBean.CostinfoBean> costs) {
        this.activity = activity;
        this.costs = costs;
    }

    public void setOnPriceClickListener(OnPriceClickListener listener) {
        this.listener = listener;
    }

    /** 价格格子：选中为红底白字，否则浅灰底黑字 */
    static TextView priceTile(Activity activity) {
        // Sizes are in dp and converted with the screen density. At density 2.0 the tile is 112px
        // high with 8px margins.
        float density = activity.getResources().getDisplayMetrics().density;
        TextView tile = new TextView(activity);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * density));
        params.setMargins((int) (4 * density), (int) (4 * density), (int) (4 * density), (int) (4 * density));
        tile.setLayoutParams(params);
        tile.setGravity(Gravity.CENTER);
        return tile;
    }

    static void showTile(TextView tile, String rmb, String coin, boolean selected) {
        // For rmb "6" and coin "60" the text is "¥6" on the first line and "60财币" on the second.
        tile.setText("¥" + rmb + "\n" + coin + "财币");
        tile.setBackgroundColor(selected ? Color.parseColor("#bc000f") : Color.parseColor("#f2f2f2"));
        tile.setTextColor(selected ? Color.WHITE : Color.parseColor("#1e1e1e"));
    }

    @Override
    public PriceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PriceHolder(priceTile(activity));
    }

    @Override
    public void onBindViewHolder(final PriceHolder holder, int position) {
        SubscriptionRewardBean.BodyBean.PruductionBean.CostinfoBean cost = costs.get(position);
        // The cast holds because onCreateViewHolder always makes the item view a TextView from
        // priceTile.
        showTile((TextView) holder.itemView, cost.getCostrmb(), cost.getCostcb(), cost.isClick());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so it tracks the row's current place in
                    // the adapter.
                    listener.onPriceClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return costs == null ? 0 : costs.size();
    }

    /**
     * Holds no child views; the item view is the tile TextView itself.
     */
    static class PriceHolder extends RecyclerView.ViewHolder {
        PriceHolder(View itemView) {
            super(itemView);
        }
    }
}
