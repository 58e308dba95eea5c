/*
 * Connects the twelve view fields of FeaturedAdapterHolder to their views in a row layout and
 * clears them again. bind delegates to createUnbinder, whose unbinder constructor looks up each id
 * in the source and assigns the typed view to the target. unbind later sets all twelve fields, and
 * the unbinder's own target reference, to null. The unbinder is the only holder of that target
 * reference, so it can be unbound once.
 */
package com.raldevan.wenchou.adapter.platformadapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;

public class FeaturedAdapterHolder$$ViewBinder<T extends FeaturedAdapterHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        // The lookups run inside the unbinder's constructor, so all twelve fields are set before
        // bind returns.
        return new FeaturedAdapterHolderUnbinder<>(target, finder, source);
    }

    protected static class FeaturedAdapterHolderUnbinder<T extends FeaturedAdapterHolder> implements Unbinder {
        protected T target;

        protected FeaturedAdapterHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup fails, citing the quoted field name, if its id is absent from the source
            // or the view is not of the given class. The lookups run in sequence, so a failure
            // partway leaves earlier fields assigned and later ones untouched.
            target.mAuthorPic = finder.findRequiredViewAsType(source, R.id.author_pic, "field 'mAuthorPic'", CircleImageView.class);
            target.mAuthorName = finder.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
            target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
            target.mTypePic = finder.findRequiredViewAsType(source, R.id.type_pic, "field 'mTypePic'", ImageView.class);
            target.mViewNum = finder.findRequiredViewAsType(source, R.id.view_num, "field 'mViewNum'", TextView.class);
            target.mPinlunNum = finder.findRequiredViewAsType(source, R.id.pinlun_num, "field 'mPinlunNum'", TextView.class);
            target.mPraiseNum = finder.findRequiredViewAsType(source, R.id.praise_num, "field 'mPraiseNum'", TextView.class);
            target.mTypeHy = finder.findRequiredViewAsType(source, R.id.type_hy, "field 'mTypeHy'", TextView.class);
            target.mTypeGj = finder.findRequiredViewAsType(source, R.id.type_gj, "field 'mTypeGj'", TextView.class);
            // The ids type_g1 and type_g2 do not follow the field names mTypeGj1 and mTypeGj2. The
            // layout must define the ids exactly as written here.
            target.mTypeGj1 = finder.findRequiredViewAsType(source, R.id.type_g1, "field 'mTypeGj1'", TextView.class);
            target.mTypeGj2 = finder.findRequiredViewAsType(source, R.id.type_g2, "field 'mTypeGj2'", TextView.class);
            target.mTime = finder.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // This throws on any call after the target reference below has been dropped.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mAuthorPic = null;
            target.mAuthorName = null;
            target.mTitle = null;
            target.mTypePic = null;
            target.mViewNum = null;
            target.mPinlunNum = null;
            target.mPraiseNum = null;
            target.mTypeHy = null;
            target.mTypeGj = null;
            target.mTypeGj1 = null;
            target.mTypeGj2 = null;
            target.mTime = null;

            this.target = null;
        }
    }
}
