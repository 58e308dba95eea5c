/*
 * Binds the AllChannelActivity view fields to views in its layout through ButterKnife. bind hands
 * off to createUnbinder, and the ActivityUnbinder constructor looks up each id in source and
 * assigns the view to the matching field of target. The unbinder keeps the target so that unbind
 * can later null those same fields, and it allows only one unbind.
 */
package com.raldevan.wenchou.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.MyRecycleView;

/**
 * The type parameter lets subclasses of AllChannelActivity reuse these bindings. createUnbinder is
 * public and is the only place that builds the unbinder.
 */
public class AllChannelActivity$$ViewBinder<T extends AllChannelActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity between bind and unbind. A null target means the bindings have
     * already been cleared.
     */
    protected static class ActivityUnbinder<T extends AllChannelActivity> implements Unbinder {
        protected T target;

        protected ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required and also checks the view class. A layout that lacks one of
            // these ids, or holds the wrong view type, fails here instead of leaving a null field.
            // The quoted text names the field in that error.
            target.mNestedScrollView = finder.findRequiredViewAsType(source, R.id.scrollViewNet, "field 'mNestedScrollView'", NestedScrollView.class);
            target.mTextView = finder.findRequiredViewAsType(source, R.id.tv, "field 'mTextView'", TextView.class);
            target.mTitleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
            target.mBackPerInfo = finder.findRequiredViewAsType(source, R.id.back_per_info, "field 'mBackPerInfo'", RelativeLayout.class);
            target.mGrvMineChannel = finder.findRequiredViewAsType(source, R.id.grv_mine_channel, "field 'mGrvMineChannel'", RecyclerView.class);
            target.mRvLevelOne = finder.findRequiredViewAsType(source, R.id.rv_level_one, "field 'mRvLevelOne'", RecyclerView.class);
            target.mRvLevelTwo = finder.findRequiredViewAsType(source, R.id.rv_level_two, "field 'mRvLevelTwo'", RecyclerView.class);
            target.mRvLevelThree = finder.findRequiredViewAsType(source, R.id.rv_level_three, "field 'mRvLevelThree'", MyRecycleView.class);
            target.mEdit = finder.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", TextView.class);
            target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so call unbind at most once
            // per bind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mNestedScrollView = null;
            target.mTextView = null;
            target.mTitleName = null;
            target.mBackPerInfo = null;
            target.mGrvMineChannel = null;
            target.mRvLevelOne = null;
            target.mRvLevelTwo = null;
            target.mRvLevelThree = null;
            target.mEdit = null;
            target.mProgressBar = null;

            // Dropping the reference marks the bindings as cleared for the check above and lets go
            // of the activity.
            this.target = null;
        }
    }
}
