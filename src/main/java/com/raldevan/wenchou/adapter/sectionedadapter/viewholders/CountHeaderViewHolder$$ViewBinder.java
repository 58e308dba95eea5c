/*
 * Binds the header holder's TextView from R.id.count_header through ButterKnife's Finder. It
 * returns an Unbinder that clears the field again and refuses a second unbind.
 */
package com.raldevan.wenchou.adapter.sectionedadapter.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class CountHeaderViewHolder$$ViewBinder<T extends CountHeaderViewHolder>
        implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The unchecked cast means a target that is not a CountHeaderViewHolder fails here with a
        // ClassCastException.
        return createUnbinder(finder, (T) target, source);
    }

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new CountHeaderViewHolder$$ViewBinder.CountHeaderBinding<>(target, finder, source);
    }

    protected static class CountHeaderBinding<T extends CountHeaderViewHolder>
            implements Unbinder {
        protected T holder;

        protected CountHeaderBinding(T holder, Finder finder, Object source) {
            this.holder = holder;

            // The Finder throws, naming field 'textView', when the id is missing or is not a
            // TextView.
            holder.textView = finder.findRequiredViewAsType(source, R.id.count_header, "field 'textView'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = holder;
            // A null holder means unbind already ran, so a repeated call throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.textView = null;

            // Clearing the holder releases the header holder from this binding.
            holder = null;
        }
    }
}
