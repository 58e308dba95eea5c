/*
 * Fills and clears the single tvArticle field of ArticleAdapter.ArticleHolder. bind builds an
 * unbinder whose constructor finds R.id.tv_article in the source and assigns it to the target.
 * unbind later nulls that field and drops the target.
 */
package com.raldevan.wenchou.adapter.platformadapter.holder;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class ArticleAdapter$ArticleHolder$$ViewBinder<T extends ArticleAdapter.ArticleHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new ArticleHolderUnbinder<>(target, finder, source);
    }

    protected static class ArticleHolderUnbinder<T extends ArticleAdapter.ArticleHolder> implements Unbinder {
        protected T target;

        protected ArticleHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The quoted description names the field in the error raised when the id is missing or
            // the view is not a TextView.
            target.tvArticle = finder.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds the target already null and throws, so each unbinder can be
            // cleared only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvArticle = null;

            this.target = null;
        }
    }
}
