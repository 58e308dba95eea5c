/*
 * Assigns the image view of a PlatGridAdapter row to ViewHolder.imgvPlatPic when the holder is
 * built and clears it on unbind. The lookup throws if the row has no view with that id, and a
 * second unbind throws because the first one nulls holder.
 */
package com.raldevan.wenchou.adapter.platformadapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class PlatGridAdapter$ViewHolder$$ViewBinder<T extends PlatGridAdapter.ViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new PlatGridViewHolderUnbinder<T>(target, finder, source);
    }

    /**
     * The constructor does the lookup, and the returned object releases the field later.
     */
    protected static class PlatGridViewHolderUnbinder<T extends PlatGridAdapter.ViewHolder> implements Unbinder {
        protected T holder;

        protected PlatGridViewHolderUnbinder(T holder, Finder finder, Object source) {
            this.holder = holder;
            holder.imgvPlatPic = finder.findRequiredViewAsType(source, R.id.imgv_plat_pic, "field 'imgvPlatPic'", ImageView.class);
        }

        @Override
        public void unbind() {
            T holder = this.holder;
            if (holder == null) throw new IllegalStateException("Bindings already cleared.");
            holder.imgvPlatPic = null;
            this.holder = null;
        }
    }
}
