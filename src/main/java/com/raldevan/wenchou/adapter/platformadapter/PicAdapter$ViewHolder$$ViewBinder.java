/*
 * Assigns the image view of a PicAdapter row to ViewHolder.imgvCyOne when the holder is built, and
 * clears it on unbind. The lookup throws if the inflated row has no view with that id.
 */
package com.raldevan.wenchou.adapter.platformadapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class PicAdapter$ViewHolder$$ViewBinder<T extends PicAdapter.ViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new PicViewHolderUnbinder<T>(target, finder, source);
    }

    /**
     * The constructor performs the lookup, and the returned object is later used to release the
     * field.
     */
    protected static class PicViewHolderUnbinder<T extends PicAdapter.ViewHolder> implements Unbinder {
        protected T holder;

        protected PicViewHolderUnbinder(T holder, Finder finder, Object source) {
            this.holder = holder;
            holder.imgvCyOne = finder.findRequiredViewAsType(source, R.id.imgv_cy_one, "field 'imgvCyOne'", ImageView.class);
        }

        @Override
        public void unbind() {
            T holder = this.holder;
            // holder is nulled at the end of unbind, so a second call throws
            // IllegalStateException.
            if (holder == null) throw new IllegalStateException("Bindings already cleared.");
            holder.imgvCyOne = null;
            this.holder = null;
        }
    }
}
