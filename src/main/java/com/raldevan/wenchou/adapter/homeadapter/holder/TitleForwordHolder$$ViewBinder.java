/*
 * Connects TitleForwordHolder's four annotated view fields to views found by id in the bound
 * layout, and clears them again on unbind. bind returns a Binding that keeps the holder, so that
 * unbind can null the same fields. A missing required view throws at bind time with the field name
 * in the message.
 */
package com.raldevan.wenchou.adapter.homeadapter.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class TitleForwordHolder$$ViewBinder<T extends TitleForwordHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends TitleForwordHolder> implements Unbinder {
        protected T target;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;

            target.mtypeName = finder.findRequiredViewAsType(source, R.id.type, "field 'mtypeName'", TextView.class);
            target.mListMore = finder.findRequiredViewAsType(source, R.id.list_more, "field 'mListMore'", ImageView.class);
            target.mTvVertical = finder.findRequiredViewAsType(source, R.id.tv_vertiacl, "field 'mTvVertical'", ImageView.class);
            target.mTitleForwardRoot = finder.findRequiredViewAsType(source, R.id.title_forwor_root, "field 'mTitleForwardRoot'", RelativeLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // unbind works only once: the target is cleared at the end, so a second call throws
            // IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mtypeName = null;
            target.mListMore = null;
            target.mTvVertical = null;
            target.mTitleForwardRoot = null;

            this.target = null;
        }
    }
}
