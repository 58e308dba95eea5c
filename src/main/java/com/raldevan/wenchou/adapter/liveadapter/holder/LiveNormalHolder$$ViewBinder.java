/*
 * Looks up the views of one live-list row inside source and assigns them to the fields of a
 * LiveNormalHolder. It also routes taps on the cover image to the holder's onViewClicked. bind
 * only creates a LiveNormalUnbinder, and that constructor does every lookup at once. Each required
 * lookup throws if its id is missing, so the row layout must contain all nine ids. unbind later
 * nulls every field and detaches the listener, and it can run only once.
 */
package com.raldevan.wenchou.adapter.liveadapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class LiveNormalHolder$$ViewBinder<T extends LiveNormalHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T holder, Object source) {
        return new LiveNormalUnbinder<T>(holder, finder, source);
    }

    protected static class LiveNormalUnbinder<T extends LiveNormalHolder> implements Unbinder {
        protected T holder;

        /**
         * Kept so that unbind can remove the click listener from the same view it was set on.
         */
        private View clickView;

        protected LiveNormalUnbinder(final T holder, Finder finder, Object source) {
            this.holder = holder;

            View view;
            // One lookup serves both the field and the click binding; the description string only
            // appears in the error thrown when the id is absent.
            view = finder.findRequiredView(source, R.id.imgv_live_pic, "field 'imgvLivePic' and method 'onViewClicked'");
            holder.imgvLivePic = finder.castView(view, R.id.imgv_live_pic, "field 'imgvLivePic'");
            clickView = view;
            // The debouncing listener collapses rapid repeated taps, so a quick double tap calls
            // onViewClicked once instead of opening the player twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p) {
                    holder.onViewClicked();
                }
            });
            holder.imgvLivingBgLeft = finder.findRequiredViewAsType(source, R.id.imgv_living_bg_left, "field 'imgvLivingBgLeft'", ImageView.class);
            holder.tvLiveLeftNum = finder.findRequiredViewAsType(source, R.id.tv_live_left_num, "field 'tvLiveLeftNum'", TextView.class);
            holder.imgvLivingBgRight = finder.findRequiredViewAsType(source,  R.id.imgv_living_bg_right, "field 'imgvLivingBgRight'", ImageView.class);
            holder.tvLiveRightNum = finder.findRequiredViewAsType(source, R.id.tv_live_right_num, "field 'tvLiveRightNum'", TextView.class);
            holder.imgvLivingBgCenter = finder.findRequiredViewAsType(source, R.id.imgv_living_bg_center, "field 'imgvLivingBgCenter'", ImageView.class);
            holder.tvLiveCenterNum = finder.findRequiredViewAsType(source, R.id.tv_live_center_num, "field 'tvLiveCenterNum'", TextView.class);
            holder.tvLiveName = finder.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
            holder.llLvingLeft = finder.findRequiredViewAsType(source, R.id.ll_lving_left, "field 'llLvingLeft'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T holder = this.holder;
            // The constructor set holder and the end of unbind sets it back to null, so this check
            // makes a second unbind throw instead of touching released views.
            if (holder == null) throw new IllegalStateException("Bindings already cleared.");

            holder.imgvLivePic = null;
            holder.imgvLivingBgLeft = null;
            holder.tvLiveLeftNum = null;
            holder.imgvLivingBgRight = null;
            holder.tvLiveRightNum = null;
            holder.imgvLivingBgCenter = null;
            holder.tvLiveCenterNum = null;
            holder.tvLiveName = null;
            holder.llLvingLeft = null;

            // Clearing the listener drops the anonymous listener's reference to holder, which
            // would otherwise keep the holder reachable from the view.
            clickView.setOnClickListener(null);
            clickView = null;
            this.holder = null;
        }
    }
}
