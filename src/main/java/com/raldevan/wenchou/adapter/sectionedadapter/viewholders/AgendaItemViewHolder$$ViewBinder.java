/*
 * Binds the agenda item holder's title TextView by looking it up in a source view through
 * ButterKnife's Finder. It returns an Unbinder that later clears that reference again, so bind and
 * unbind must be called as a pair.
 */
package com.raldevan.wenchou.adapter.sectionedadapter.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class AgendaItemViewHolder$$ViewBinder<T extends AgendaItemViewHolder>
        implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The unchecked cast means a target that is not an AgendaItemViewHolder fails here with a
        // ClassCastException.
        return createUnbinder(finder, (T) target, source);
    }

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new AgendaItemViewHolder$$ViewBinder.AgendaItemBinding<>(target, finder, source);
    }

    protected static class AgendaItemBinding<T extends AgendaItemViewHolder>
            implements Unbinder {
        protected T holder;

        protected AgendaItemBinding(T holder, Finder finder, Object source) {
            this.holder = holder;

            // If R.id.title_agenda is missing from the source or is not a TextView, the Finder
            // throws, and the quoted field name appears in that error.
            holder.textView = finder.findRequiredViewAsType(source, R.id.title_agenda, "field 'textView'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = holder;
            // A null holder means unbind already ran, so a second call throws rather than doing
            // nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.textView = null;

            // Dropping the holder marks this binding as spent and stops it from keeping the view
            // holder reachable.
            holder = null;
        }
    }
}
