/*
 * Generated binding code for the settings screen: bind hands the activity and its view source to a
 * new ActivityUnbinder. The ActivityUnbinder constructor fills the activity's view fields and
 * attaches click listeners, and its unbind undoes both. The returned Unbinder holds this state:
 * the target plus the seven clickable views whose listeners must later be removed. unbind can
 * succeed only once, because the second call finds the target cleared and throws.
 */
package com.raldevan.wenchou.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class SettingActivity$$ViewBinder<T extends com.raldevan.wenchou.activity.SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  /**
   * Public and non-final, so a subclass binder may override it to return another Unbinder; here it
   * always builds an ActivityUnbinder.
   */
  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends com.raldevan.wenchou.activity.SettingActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; null marks the bindings as cleared.
     */
    protected T target;

    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups fail instead of returning null, and the quoted text names the field in
      // that error, so a view absent from source stops binding here.
      target.mTitleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
      // Clickable rows are fetched as a plain View first, so the same reference can be cast into
      // the field, kept for unbind and given a listener.
      view = finder.findRequiredView(source, R.id.back_per_info, "field 'mBackPerInfo' and method 'onClick'");
      target.mBackPerInfo = (RelativeLayout) finder.castView(view, R.id.back_per_info, "field 'mBackPerInfo'");
      // Stored so unbind can detach this listener; the other six rows repeat the same steps.
      backPerInfoView = view;
      // The debouncing listener filters rapid repeat clicks; every row forwards to the single
      // target.onClick, which tells rows apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.legal_permit, "field 'mLegalPermit' and method 'onClick'");
      target.mLegalPermit = (RelativeLayout) finder.castView(view, R.id.legal_permit, "field 'mLegalPermit'");
      legalPermitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.about_us, "field 'mAboutUs' and method 'onClick'");
      target.mAboutUs = (RelativeLayout) finder.castView(view, R.id.about_us, "field 'mAboutUs'");
      aboutUsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.contact_us, "field 'mContactUs' and method 'onClick'");
      target.mContactUs = (RelativeLayout) finder.castView(view, R.id.contact_us, "field 'mContactUs'");
      contactUsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.opinion, "field 'mOpinion' and method 'onClick'");
      target.mOpinion = (RelativeLayout) finder.castView(view, R.id.opinion, "field 'mOpinion'");
      opinionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.clear_cache, "field 'mClearCache' and method 'onClick'");
      target.mClearCache = (RelativeLayout) finder.castView(view, R.id.clear_cache, "field 'mClearCache'");
      clearCacheView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.version_update, "field 'mVersionUpdate' and method 'onClick'");
      target.mVersionUpdate = (RelativeLayout) finder.castView(view, R.id.version_update, "field 'mVersionUpdate'");
      versionUpdateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Display-only text views get no listener, so unbind only nulls their fields.
      target.mHuancunPerForward = finder.findRequiredViewAsType(source, R.id.huancun_per_forward, "field 'mHuancunPerForward'", TextView.class);
      target.mVersionName = finder.findRequiredViewAsType(source, R.id.version_me, "field 'mVersionName'", TextView.class);
    }

    @Override
    public void unbind() {
      // A second unbind throws here before touching any view.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target.mTitleName = null;
      this.target.mBackPerInfo = null;
      this.target.mLegalPermit = null;
      this.target.mAboutUs = null;
      this.target.mContactUs = null;
      this.target.mOpinion = null;
      this.target.mClearCache = null;
      this.target.mVersionUpdate = null;
      this.target.mHuancunPerForward = null;
      this.target.mVersionName = null;

      // Removing the listeners drops their hold on the activity through the captured target before
      // the views themselves are released.
      this.backPerInfoView.setOnClickListener(null);
      this.backPerInfoView = null;
      this.legalPermitView.setOnClickListener(null);
      this.legalPermitView = null;
      this.aboutUsView.setOnClickListener(null);
      this.aboutUsView = null;
      this.contactUsView.setOnClickListener(null);
      this.contactUsView = null;
      this.opinionView.setOnClickListener(null);
      this.opinionView = null;
      this.clearCacheView.setOnClickListener(null);
      this.clearCacheView = null;
      this.versionUpdateView.setOnClickListener(null);
      this.versionUpdateView = null;

      // Cleared last; from here on the guard at the top rejects further calls.
      this.target = null;
    }

    /**
     * Only the seven rows that carry listeners are held, because those are the listeners unbind
     * has to clear.
     */
    private View backPerInfoView;
    private View legalPermitView;
    private View aboutUsView;
    private View contactUsView;
    private View opinionView;
    private View clearCacheView;
    private View versionUpdateView;
  }
}
