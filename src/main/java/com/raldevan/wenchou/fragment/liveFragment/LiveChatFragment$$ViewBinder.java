/*
 * On bind, sets LiveChatFragment's rvChatlist to the rv_chatlist view, and on unbind clears that
 * field again. ButterKnife's findRequiredViewAsType fails if the view is absent, naming the field
 * in its message.
 */
package com.raldevan.wenchou.fragment.liveFragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class LiveChatFragment$$ViewBinder<T extends LiveChatFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new LiveChatFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LiveChatFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.rvChatlist = finder.findRequiredViewAsType(source, R.id.rv_chatlist, "field 'rvChatlist'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first one nulled target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.rvChatlist = null;

            this.target = null;
        }
    }
}
