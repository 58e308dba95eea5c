/*
 * Binds the ranking fragment's RecyclerView and its empty-state TextView by id into the fragment's
 * fields, and sets both back to null on unbind. Each lookup is required and checked for type.
 * Calling unbind a second time throws, because the first call dropped the target.
 */
package com.raldevan.wenchou.fragment.blockfragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class RankingFragment$$ViewBinder<T extends RankingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RankingFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRvFragmentRank = finder.findRequiredViewAsType(source, R.id.rv_fragment_rank, "field 'mRvFragmentRank'", RecyclerView.class);
      target.mTvNoThing = finder.findRequiredViewAsType(source, R.id.tv_nothing, "field 'mTvNoThing'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRvFragmentRank = null;
      target.mTvNoThing = null;

      this.target = null;
    }
  }
}
