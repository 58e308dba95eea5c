/*
 * Assigns the single image view of a top-picture row to LiveTopPicHolder.imgv_live_top and clears
 * it again on unbind. The lookup throws if source has no view with that id.
 */
package com.raldevan.wenchou.adapter.liveadapter.holder;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class LiveTopPicHolder$$ViewBinder<T extends LiveTopPicHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new LiveTopPicUnbinder<T>(target, finder, source);
    }

    /**
     * The constructor performs the binding, and the object it builds is the handle used later to
     * release it.
     */
    protected static class LiveTopPicUnbinder<T extends LiveTopPicHolder> implements Unbinder {
        protected T holder;

        protected LiveTopPicUnbinder(T holder, Finder finder, Object source) {
            this.holder = holder;
            holder.imgv_live_top = finder.findRequiredViewAsType(source, R.id.imgv_live_top, "field 'imgv_live_top'", ImageView.class);
        }

        @Override
        public void unbind() {
            T holder = this.holder;
            // unbind nulls holder, so a second call fails here with IllegalStateException.
            if (holder == null) throw new IllegalStateException("Bindings already cleared.");
            holder.imgv_live_top = null;
            this.holder = null;
        }
    }
}
