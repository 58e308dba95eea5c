/*
 * Shows a ranking list in a RecyclerView, one RankingBean per row, using a list the caller owns
 * and fills. The adapter keeps that list by reference, so the caller adds rows and then notifies
 * the adapter; the item count and each row are read straight from the list. A row shows the rank,
 * the user name and one number chosen by mCode. The first three rows use images instead of rank
 * text, and row backgrounds alternate.
 */
package com.raldevan.wenchou.fragment.blockfragment;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.bean.RankingBean;

import java.util.ArrayList;

public class RankinAdapter extends RecyclerView.Adapter<RankinAdapter.RankingHoler> {

    private ArrayList<RankingBean> mRankingBeens;
    /**
     * Decides which number each row shows; it must be non-null, because onBindViewHolder calls
     * equals on it.
     */
    private String                 mCode;

    public RankinAdapter(ArrayList<RankingBean> rankingBeens, String mCode) {
        mRankingBeens = rankingBeens;
        this.mCode = mCode;
    }

    @Override
    public RankingHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ranking_layout, parent, false);

        return new RankingHoler(view);
    }

    @Override
    public void onBindViewHolder(RankingHoler holder, int position) {
        RankingBean rankingBean = mRankingBeens.get(position);
        // Ranks are stored from zero, so a bean with rank 4 shows "5".
        holder.mRank.setText((rankingBean.getRank() + 1) + "");
        holder.mUserNameRankItem.setText(rankingBean.getUserName());
        // With mCode "1" the row shows the coin value; any other code shows the hoNum value.
        if (mCode.equals("1")) {
            holder.mCoinRankItem.setText(rankingBean.getCoin() + "");
        } else {
            holder.mCoinRankItem.setText(rankingBean.getHoNum() + "");
        }

        // Positions 0, 1 and 2 swap the rank text for an image. Holders are reused, so the else
        // branch has to restore both visibilities, or a recycled top-three row would keep its
        // image.
        if (position < 3) {
            holder.mRank.setVisibility(View.GONE);
            holder.mRankTop3Item.setVisibility(View.VISIBLE);
            switch (position) {
                case 0:
                    holder.mRankTop3Item.setImageResource(R.mipmap.one);
                    break;
                case 1:
                    holder.mRankTop3Item.setImageResource(R.mipmap.two);
                    break;
                case 2:
                    holder.mRankTop3Item.setImageResource(R.mipmap.three);
                    break;
                default:
                    break;
            }
        } else {
            holder.mRank.setVisibility(View.VISIBLE);
            holder.mRankTop3Item.setVisibility(View.GONE);
        }

        // Odd positions get a light tinted background and even ones white, so position 3 is tinted
        // and position 4 is white. Both colors are set on every bind because views are reused.
        if (position % 2 == 1) {
            holder.mRootView.setBackgroundColor(Color.argb(255, 245, 247, 249));
        } else {
            holder.mRootView.setBackgroundColor(Color.argb(255, 255, 255, 255));

        }
    }

    @Override
    public int getItemCount() {
        return mRankingBeens.size();
    }

    public class RankingHoler extends RecyclerView.ViewHolder {


        @BindView(R.id.rank)
        TextView       mRank;
        @BindView(R.id.user_name_rank_item)
        TextView       mUserNameRankItem;
        @BindView(R.id.coin_rank_item)
        TextView       mCoinRankItem;
        @BindView(R.id.rootView)
        RelativeLayout mRootView;
        @BindView(R.id.imgv_top3_rank_item)
        ImageView      mRankTop3Item;

        public RankingHoler(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through
            // RankinAdapter$RankingHoler$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
}
