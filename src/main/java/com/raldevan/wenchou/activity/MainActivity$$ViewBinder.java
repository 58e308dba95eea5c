/*
 * Connects MainActivity's view fields to the views in its layout and later releases them. bind
 * hands off to createBinding, which builds a BindingHolder; the holder's constructor looks up each
 * view by id and casts it to the field's type, and unbind clears those same fields. The holder
 * keeps the target so that unbind knows which activity to clear and can tell whether it has
 * already been cleared.
 */
package com.raldevan.wenchou.activity;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return createBinding(finder, target, source);
    }

    public Unbinder createBinding(Finder finder, T target, Object source) {
        return new MainActivity$$ViewBinder.BindingHolder<>(target, finder, source);
    }

    protected static class BindingHolder<T extends MainActivity> implements Unbinder {
        protected T target;

        protected BindingHolder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup is required: if a view is missing from source or has another type, the
            // finder fails with the quoted field name in its message. A changed layout id or view
            // class must therefore be changed here too.
            target.mFlContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
            target.mHomeSelector = finder.findRequiredViewAsType(source, R.id.home_selector, "field 'mHomeSelector'", RadioButton.class);
            target.mHotSelector = finder.findRequiredViewAsType(source, R.id.hot_selector, "field 'mHotSelector'", RadioButton.class);
            target.mLiveSelector = finder.findRequiredViewAsType(source, R.id.live_selector, "field 'mLiveSelector'", RadioButton.class);
            target.mFindSelector = finder.findRequiredViewAsType(source, R.id.find_selector, "field 'mFindSelector'", RadioButton.class);
            target.mMineSelector = finder.findRequiredViewAsType(source, R.id.mine_selector, "field 'mMineSelector'", RadioButton.class);
            target.rootView = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'rootView'", LinearLayout.class);
            target.mRg = finder.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws rather than silently
            // clearing again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mFlContent = null;
                target.mHomeSelector = null;
                target.mHotSelector = null;
                target.mLiveSelector = null;
                target.mFindSelector = null;
                target.mMineSelector = null;
                target.rootView = null;
                target.mRg = null;
                // The target is dropped last, so any later unbind call reaches the null check
                // above and throws.
                this.target = null;
            }
        }
    }
}
