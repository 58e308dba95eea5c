/*
 * Connects each view field of a ListTextLiveAdapter.ListTextLiveHolder to its view in an inflated
 * row, and can clear those fields again. bind hands the target and finder to a nested Unbinder.
 * That Unbinder's constructor looks up all nine views by resource id and casts them, so the fields
 * are filled as soon as bind returns. unbind nulls the same fields and drops the target, and each
 * binding may be unbound only once.
 */
package com.raldevan.wenchou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

/**
 * Each bind call creates a fresh binding object, so every holder gets its own unbinder.
 */
public class ListTextLiveAdapter$ListTextLiveHolder$$ViewBinder<T extends ListTextLiveAdapter.ListTextLiveHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ListTextLiveHolder_ViewBinding<>(target, finder, source);
  }

  /**
   * Keeps the target between bind and unbind; a null target marks a binding that has already been
   * cleared.
   */
  protected static class ListTextLiveHolder_ViewBinding<T extends ListTextLiveAdapter.ListTextLiveHolder> implements Unbinder {
    protected T target;

    protected ListTextLiveHolder_ViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the id is absent or the view has another class,
      // findRequiredViewAsType throws, and the quoted field name labels that error.
      target.mCover = finder.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
      target.mVideoType = finder.findRequiredViewAsType(source, R.id.video_type, "field 'mVideoType'", TextView.class);
      target.mHostHead = finder.findRequiredViewAsType(source, R.id.host_imgv, "field 'mHostHead'", ImageView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
      target.mState = finder.findRequiredViewAsType(source, R.id.imgv_state, "field 'mState'", ImageView.class);
      target.mMemberSize = finder.findRequiredViewAsType(source, R.id.memeber_size, "field 'mMemberSize'", TextView.class);
      target.mThumSize = finder.findRequiredViewAsType(source, R.id.thum_size, "field 'mThumSize'", TextView.class);
      target.mThumBtn = finder.findRequiredViewAsType(source, R.id.thum_btn, "field 'mThumBtn'", ImageView.class);
      target.mImageAlpha = finder.findRequiredViewAsType(source, R.id.imgv_alpha1, "field 'mImageAlpha'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A first unbind leaves target null, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCover = null;
      target.mVideoType = null;
      target.mHostHead = null;
      target.mTitle = null;
      target.mState = null;
      target.mMemberSize = null;
      target.mThumSize = null;
      target.mThumBtn = null;
      target.mImageAlpha = null;

      this.target = null;
    }
  }
}
