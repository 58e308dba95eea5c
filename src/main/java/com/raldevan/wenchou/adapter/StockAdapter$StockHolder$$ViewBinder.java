/*
 * Links each view field of a StockAdapter.StockHolder to its view in the row layout, and clears
 * those links later. bind creates a StockHolderUnbinder. Its constructor looks up six views by id
 * under source and stores each one on the target. unbind sets the same six fields to null and then
 * drops its own target, so that object can clear the bindings only once.
 */
package com.raldevan.wenchou.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class StockAdapter$StockHolder$$ViewBinder<T extends StockAdapter.StockHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new StockHolderUnbinder<>(target, finder, source);
  }

  protected static class StockHolderUnbinder<T extends StockAdapter.StockHolder> implements Unbinder {
    protected T target;

    protected StockHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvStockname = finder.findRequiredViewAsType(source, R.id.tv_stockname, "field 'tvStockname'", TextView.class);
      target.tvStockid = finder.findRequiredViewAsType(source, R.id.tv_stockid, "field 'tvStockid'", TextView.class);
      target.ivRecentprice = finder.findRequiredViewAsType(source, R.id.iv_recentprice, "field 'ivRecentprice'", TextView.class);
      target.tvUpdown = finder.findRequiredViewAsType(source, R.id.tv_updown, "field 'tvUpdown'", TextView.class);
      target.tvUpdownfu = finder.findRequiredViewAsType(source, R.id.tv_updownfu, "field 'tvUpdownfu'", TextView.class);
      target.llStockwhole = finder.findRequiredViewAsType(source, R.id.ll_stockwhole, "field 'llStockwhole'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so calling it a second time throws
      // IllegalStateException instead of clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvStockname = null;
      target.tvStockid = null;
      target.ivRecentprice = null;
      target.tvUpdown = null;
      target.tvUpdownfu = null;
      target.llStockwhole = null;

      this.target = null;
    }
  }
}
