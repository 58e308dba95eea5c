/*
 * Looks up the eight views of one content-list row inside the row's view, stores them in a
 * ContentListAdapter.ListHolder, and can clear them again. bind casts the holder and hands off to
 * bindWith; the ListHolderUnbinder constructor performs the lookups and unbind nulls the same
 * fields. No click listeners are attached here; row clicks are set by the adapter.
 */
package com.raldevan.wenchou.activity.question;

import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class ContentListAdapter$ListHolder$$ViewBinder<T extends ContentListAdapter.ListHolder> implements ViewBinder {
    @Override public Unbinder bind(Finder finder, Object target, Object source) {
        return bindWith(finder, (T) target, source);
    }

    public Unbinder bindWith(Finder finder, T holder, Object source) {
        return new ListHolderUnbinder<T>(holder, finder, source);
    }

    protected static class ListHolderUnbinder<T extends ContentListAdapter.ListHolder> implements Unbinder {
        protected T target;

        /**
         * Every lookup is required and typed, so the title view must be an AppCompatTextView and
         * the rest ImageView or TextView as declared.
         */
        protected ListHolderUnbinder(T target, Finder finder, Object source) {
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

        @Override
        public void unbind() {
            T target = this.target;
            // The target is nulled at the end of unbind, so a second call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // After this, the holder's fields are null, so binding item data to an unbound holder
            // would fail.
            target.mTitle = null;
            target.mTypePic = null;
            target.mViewNum = null;
            target.mPinlunNum = null;
            target.mPraiseNum = null;
            target.mTypeHy = null;
            target.mTypeGj = null;
            target.mTime = null;

            this.target = null;
        }
    }
}
