/*
 * Binds the five views of one ranking row into the matching fields of a
 * RankinAdapter.RankingHoler, and clears those fields later. bind creates an InnerUnbinder whose
 * constructor looks up each view by id in source and casts it to the field's type. unbind sets the
 * same fields to null and drops the holder.
 */
package com.raldevan.wenchou.fragment.blockfragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class RankinAdapter$RankingHoler$$ViewBinder<T extends RankinAdapter.RankingHoler> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RankinAdapter.RankingHoler> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so the bind fails if an id is missing or its view has another type,
     * and the message names the field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRank = finder.findRequiredViewAsType(source, R.id.rank, "field 'mRank'", TextView.class);
      target.mUserNameRankItem = finder.findRequiredViewAsType(source, R.id.user_name_rank_item, "field 'mUserNameRankItem'", TextView.class);
      target.mCoinRankItem = finder.findRequiredViewAsType(source, R.id.coin_rank_item, "field 'mCoinRankItem'", TextView.class);
      target.mRootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
      target.mRankTop3Item = finder.findRequiredViewAsType(source, R.id.imgv_top3_rank_item, "field 'mRankTop3Item'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRank = null;
      target.mUserNameRankItem = null;
      target.mCoinRankItem = null;
      target.mRootView = null;
      target.mRankTop3Item = null;

      this.target = null;
    }
  }
}
