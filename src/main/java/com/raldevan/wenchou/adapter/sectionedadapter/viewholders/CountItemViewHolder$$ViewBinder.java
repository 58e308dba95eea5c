/*
 * Looks up the count item holder's five views through ButterKnife's Finder: one ImageView and four
 * TextViews. It returns an Unbinder that nulls all five fields together, so the holder is either
 * fully bound or fully cleared.
 */
package com.raldevan.wenchou.adapter.sectionedadapter.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class CountItemViewHolder$$ViewBinder<T extends CountItemViewHolder>
        implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The unchecked cast means a target that is not a CountItemViewHolder fails here with a
        // ClassCastException.
        return createUnbinder(finder, (T) target, source);
    }

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new CountItemViewHolder$$ViewBinder.CountItemBinding<>(target, finder, source);
    }

    protected static class CountItemBinding<T extends CountItemViewHolder>
            implements Unbinder {
        protected T holder;

        protected CountItemBinding(T holder, Finder finder, Object source) {
            this.holder = holder;

            // Each lookup is required, so the first id that is absent or has the wrong view type
            // throws and leaves the later fields unset. For example, a missing tv_task_info leaves
            // tv_task_done unassigned.
            holder.textView = finder.findRequiredViewAsType(source, R.id.title_count, "field 'textView'", TextView.class);
            holder.imgv_task = finder.findRequiredViewAsType(source, R.id.imgv_task, "field 'imgv_task'", ImageView.class);
            holder.tv_task_name = finder.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tv_task_name'", TextView.class);
            holder.tv_task_info = finder.findRequiredViewAsType(source, R.id.tv_task_info, "field 'tv_task_info'", TextView.class);
            holder.tv_task_done = finder.findRequiredViewAsType(source, R.id.tv_task_done, "field 'tv_task_done'", TextView.class);

        }

        @Override
        public void unbind() {
            T target = holder;
            // A null holder means the views were already cleared, so a second unbind throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // The five fields cleared here must match the five assigned in the constructor, or a
            // stale view reference would survive unbind.
            target.textView = null;
            target.imgv_task = null;
            target.tv_task_name = null;
            target.tv_task_info = null;
            target.tv_task_done = null;

            holder = null;
        }
    }
}
