/*
 * Binds the header row's title text and its "more" link for ButterKnife, and routes taps on the
 * link to the holder's onViewClicked. The binding keeps its own reference to the link view, so
 * unbind can remove the click listener as well as null the two fields.
 */
package com.raldevan.wenchou.adapter.liveadapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class LiveHeaderTitleHolder$$ViewBinder<T extends LiveHeaderTitleHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, final T target, Object source) {
    return new HeaderTitleBinding<>(target, finder, source);
  }

  protected static class HeaderTitleBinding<T extends LiveHeaderTitleHolder> implements Unbinder {
    protected T target;

    /**
     * Kept here because unbind must still reach the view after target.tvLiveMore has been nulled.
     */
    private View liveMoreView;

    protected HeaderTitleBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvLiveTitleName = finder.findRequiredViewAsType(source, R.id.tv_live_title_name, "field 'tvLiveTitleName'", TextView.class);
      View view;
      // findRequiredView throws if the id is missing; castView then assigns the same view to the
      // TextView field.
      view = finder.findRequiredView(source, R.id.tv_live_more, "field 'tvLiveMore' and method 'onViewClicked'");
      target.tvLiveMore = finder.castView(view, R.id.tv_live_more, "field 'tvLiveMore'");
      liveMoreView = view;
      // DebouncingOnClickListener ignores a tap that arrives before the previous click has
      // finished posting, so a quick double tap fires only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvLiveTitleName = null;
      target.tvLiveMore = null;

      // Removing the listener drops the anonymous listener's reference to target.
      liveMoreView.setOnClickListener(null);
      liveMoreView = null;

      this.target = null;
    }
  }
}
