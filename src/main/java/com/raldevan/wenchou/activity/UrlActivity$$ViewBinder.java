/*
 * Binds the views of UrlActivity's layout to the activity's fields and routes clicks on eight of
 * them to its single onClick. bind casts the target and hands it to createUnbinder, whose
 * ViewUnbinder constructor does every lookup at once; the findRequired calls throw when an id is
 * missing from the source, so a layout without one of these views fails at bind time rather than
 * later. The unbinder keeps the clickable views so unbind can detach their listeners, then nulls
 * the activity fields and its own target. unbind therefore works once only, and a second call
 * throws.
 */
package com.raldevan.wenchou.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;

public class UrlActivity$$ViewBinder<T extends UrlActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The unchecked cast is checked against UrlActivity when createUnbinder is called, so a target
    // of any other class fails with ClassCastException here.
    return createUnbinder(finder, (T) target, source);
  }

  /**
   * Kept apart from bind so a subclass can override it and return its own ViewUnbinder, whose
   * constructor is protected for that purpose.
   */
  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Static, so it holds the activity only through target, which unbind clears.
   */
  protected static class ViewUnbinder<T extends UrlActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are held only so unbind can remove their listeners; the matching
     * activity fields are nulled separately, and back_splash has no activity field at all.
     */
    private View backView;

    private View voteView;

    private View collectView;

    private View shareView;

    private View sendView;

    private View subscribeView;

    private View moreArrowView;

    private View backSplashView;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Scratch reference reused for every view that needs both a field and a listener, so each is
      // looked up only once.
      View view;
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.mSwipeTargetView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTargetView'", RecyclerView.class);
      // The description string names both the field and the method, so the error thrown for a
      // missing view says what needed it.
      view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
      target.mBack = (RelativeLayout) finder.castView(view, R.id.back, "field 'mBack'");
      backView = view;
      // The debouncing listener drops a repeat click that arrives before the previous one has been
      // handled, so a double tap cannot run onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener forwards to the same onClick, which tells the buttons apart by view id.
          target.onClick(p0);
        }
      });
      target.mTvCommenthint = finder.findRequiredViewAsType(source, R.id.tv_commenthint, "field 'mTvCommenthint'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_vote, "field 'mIvVote' and method 'onClick'");
      target.mIvVote = (ImageView) finder.castView(view, R.id.iv_vote, "field 'mIvVote'");
      voteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_videocollect, "field 'mIvVideocollect' and method 'onClick'");
      target.mIvVideocollect = (ImageView) finder.castView(view, R.id.iv_videocollect, "field 'mIvVideocollect'");
      collectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
      target.mIvShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'mIvShare'");
      shareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.send, "field 'mSend' and method 'onClick'");
      target.mSend = (TextView) finder.castView(view, R.id.send, "field 'mSend'");
      sendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mActionLL = finder.findRequiredViewAsType(source, R.id.action_ll, "field 'mActionLL'", LinearLayout.class);
      // pb_loading is bound as a LinearLayout, the container the activity shows and hides, not as
      // a progress widget.
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", LinearLayout.class);
      target.mTvVotenum = finder.findRequiredViewAsType(source, R.id.tv_votenum, "field 'mTvVotenum'", TextView.class);
      view = finder.findRequiredView(source, R.id.subcribe, "field 'mSubcribe' and method 'onClick'");
      target.mSubcribe = (TextView) finder.castView(view, R.id.subcribe, "field 'mSubcribe'");
      subscribeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mBigTitle = finder.findRequiredViewAsType(source, R.id.big_title, "field 'mBigTitle'", TextView.class);
      target.mTag = finder.findRequiredViewAsType(source, R.id.from_url_act, "field 'mTag'", TextView.class);
      target.mSubcirbetime = finder.findRequiredViewAsType(source, R.id.original_tv, "field 'mSubcirbetime'", TextView.class);
      target.mRVSubscribeList = finder.findRequiredViewAsType(source, R.id.rv_subscribe_list, "field 'mRVSubscribeList'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.more_arrow, "field 'mMoreArrow' and method 'onClick'");
      target.mMoreArrow = (CheckBox) finder.castView(view, R.id.more_arrow, "field 'mMoreArrow'");
      moreArrowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mRlSubscribeList = finder.findRequiredViewAsType(source, R.id.rl_subscribe_list, "field 'mRlSubscribeList'", LinearLayout.class);
      target.mTitleUrlAct = finder.findRequiredViewAsType(source, R.id.title_url_act, "field 'mTitleUrlAct'", LinearLayout.class);
      target.mIsSubRl = finder.findRequiredViewAsType(source, R.id.isSubRl, "field 'mIsSubRl'", RelativeLayout.class);
      target.mHeadUrlAct = finder.findRequiredViewAsType(source, R.id.header_url_act, "field 'mHeadUrlAct'", ImageView.class);
      // Only a listener is attached here; the activity keeps no field for this view, and its click
      // shares the back button's branch.
      view = finder.findRequiredView(source, R.id.back_splash, "method 'onClick'");
      backSplashView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // target is cleared at the end of this method, so this guard makes a second unbind fail
      // loudly instead of hitting null fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to the destroyed view tree; any later
      // use of these fields in the activity sees null, which is why the activity null-checks some
      // of them.
      target.swipeToLoadLayout = null;
      target.mSwipeTargetView = null;
      target.mBack = null;
      target.mTvCommenthint = null;
      target.mIvVote = null;
      target.mIvVideocollect = null;
      target.mIvShare = null;
      target.mSend = null;
      target.mActionLL = null;
      target.mProgressBar = null;
      target.mTvVotenum = null;
      target.mSubcribe = null;
      target.mBigTitle = null;
      target.mTag = null;
      target.mSubcirbetime = null;
      target.mRVSubscribeList = null;
      target.mMoreArrow = null;
      target.mRlSubscribeList = null;
      target.mTitleUrlAct = null;
      target.mIsSubRl = null;
      target.mHeadUrlAct = null;

      // Listeners are removed before the references go because each anonymous listener captures
      // target and would otherwise keep the activity reachable from its view.
      backView.setOnClickListener(null);
      backView = null;
      voteView.setOnClickListener(null);
      voteView = null;
      collectView.setOnClickListener(null);
      collectView = null;
      shareView.setOnClickListener(null);
      shareView = null;
      sendView.setOnClickListener(null);
      sendView = null;
      subscribeView.setOnClickListener(null);
      subscribeView = null;
      moreArrowView.setOnClickListener(null);
      moreArrowView = null;
      backSplashView.setOnClickListener(null);
      backSplashView = null;

      // Cleared last so the guard above can detect a repeat call.
      this.target = null;
    }
  }
}
