/*
 * Question-reward price tiles built with PriceListAdapter's static tile helpers and its
 * PriceHolder. The highlight follows each ListinfoBean's isClick flag. Clicks pass both the tapped
 * view and the row's current position to OnPriceItemClickListener.
 */
package com.raldevan.wenchou.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldevan.wenchou.bean.QuestionRewardBean;

import java.util.List;

/**
 * 打赏(查看回答)价格档位：与订阅价格同样的格子，点击交给页面。
 */
public class RewardPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<QuestionRewardBean.BodyBean.ListinfoBean> prices;
    private OnPriceItemClickListener listener;

    public interface OnPriceItemClickListener {
        void onItemClick(View view, int position);
    }

    public RewardPriceAdapter(Activity activity, List<QuestionRewardBean.BodyBean.ListinfoBean> prices) {
        this.activity = activity;
        this.prices = prices;
    }

    public void setOnItemClickListener(OnPriceItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same tile factory as the subscription prices, so both lists share size, margins
        // and colors.
        return new PriceListAdapter.PriceHolder(PriceListAdapter.priceTile(activity));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        QuestionRewardBean.BodyBean.ListinfoBean price = prices.get(position);
        // The cast holds because every holder here wraps a tile created by priceTile. The
        // selection must be set in the beans by the page, since this adapter never writes isClick.
        PriceListAdapter.showTile((TextView) holder.itemView, price.getCostrmb(), price.getCostcb(), price.isClick());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position comes from the holder at click time rather than from the bind
                    // argument.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return prices == null ? 0 : prices.size();
    }
}
