/*
 * Binds the eight views of one list row into a MyItemRecyclerViewAdapter.ListHolder and clears
 * them again. bind hands off to createUnbinder, which builds a ListHolderBinding; that object
 * looks up each view by id and keeps the holder until unbind nulls the fields.
 */
package com.raldevan.wenchou.activity.question;

import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class MyItemRecyclerViewAdapter$ListHolder$$ViewBinder<T extends MyItemRecyclerViewAdapter.ListHolder>
        implements ViewBinder<T> {
  /**
   * Called through ButterKnife.bind when a ListHolder is built; the returned Unbinder is the only
   * way to clear the fields again.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final T target,
      Object source) {
    return new ListHolderBinding<>(target, finder, source);
  }

  /**
   * Holds the target so that unbind can clear the same holder whose fields the constructor filled.
   */
  protected static class ListHolderBinding<T extends MyItemRecyclerViewAdapter.ListHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the id is missing from the row layout or the view has a different
     * type. The quoted field name is used only in that error message, so a row layout without any
     * of these ids fails when the holder is created.
     */
    protected ListHolderBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
      target.mTypePic = finder.findRequiredViewAsType(source, R.id.type_pic, "field 'mTypePic'", ImageView.class);
      target.mViewNum = finder.findRequiredViewAsType(source, R.id.view_num, "field 'mViewNum'", TextView.class);
      target.mPinlunNum = finder.findRequiredViewAsType(source, R.id.pinlun_num, "field 'mPinlunNum'", TextView.class);
      target.mPraiseNum = finder.findRequiredViewAsType(source, R.id.praise_num, "field 'mPraiseNum'", TextView.class);
      target.mTypeHy = finder.findRequiredViewAsType(source, R.id.type_hy, "field 'mTypeHy'", TextView.class);
      target.mTypeGj = finder.findRequiredViewAsType(source, R.id.type_gj, "field 'mTypeGj'", TextView.class);
      target.mTime = finder.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    }

    /**
     * Only the first call does any work; a second call finds target null and throws.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mTypePic = null;
      target.mViewNum = null;
      target.mPinlunNum = null;
      target.mPraiseNum = null;
      target.mTypeHy = null;
      target.mTypeGj = null;
      target.mTime = null;

      // Dropping the target here is what makes a repeated unbind fail instead of silently clearing
      // again.
      this.target = null;
    }
  }
}
