/*
 * Binds the two views of a LiveTitleFragment into its fields and clears them again. bind passes
 * the target, finder and source to InnerUnbinder, whose constructor looks up each view by id and
 * type and stores it on the target. unbind later nulls those fields and drops the target.
 */
package com.raldevan.wenchou.fragment.liveFragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class LiveTitleFragment$$ViewBinder<T extends LiveTitleFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LiveTitleFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The quoted string names the field in the error raised when the view with this id is
            // absent.
            target.tlLiveTitle = finder.findRequiredViewAsType(source, R.id.tl_live_title, "field 'tlLiveTitle'", TabLayout.class);
            target.vpLive = finder.findRequiredViewAsType(source, R.id.vp_live, "field 'vpLive'", ViewPager.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each binding can be
            // released only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.tlLiveTitle = null;
            target.vpLive = null;

            this.target = null;
        }
    }
}
