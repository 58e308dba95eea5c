/*
 * Binds the views of a DiscoveryHolder's row layout to its fields, sends clicks on six of them to
 * its onViewClicked, and undoes both on unbind. bind hands off to createUnbinder, whose
 * ViewUnbinder constructor does all the work at once: it looks up each id in source through the
 * Finder, casts the view to the field's type, stores it on the target, and keeps its own reference
 * to every clickable view. unbind clears the target's fields and those click listeners, and only
 * the first call succeeds.
 */
package com.raldevan.wenchou.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;

import ijkvideoplayer.video.SampleVideo;

public class DiscoveryHolder$$ViewBinder<T extends DiscoveryHolder> implements ViewBinder<T> {
    @Override
    public butterknife.Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder is the only handle for clearing these bindings later, and it keeps
        // a reference to the target until its unbind runs.
        return (butterknife.Unbinder) this.createUnbinder(finder, target, source);
    }

    /**
     * Public and non-final, so a subclass of this binder can override it to return its own
     * unbinder.
     */
    public butterknife.Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new DiscoveryHolder$$ViewBinder.ViewUnbinder(target, finder, source);
    }

    /**
     * Holds the target together with the six clickable views, so unbind can remove their listeners
     * after the target's fields have been set to null.
     */
    protected static class ViewUnbinder<T extends DiscoveryHolder> implements butterknife.Unbinder {
        protected T target;
        /**
         * Each of these view fields points to the same object as one of the target's typed fields;
         * the extra copy is the one the listener is removed from.
         */
        private View viewPlaycount;
        private View viewShare;
        private View viewWholecolumn;
        private View viewVideoname;
        private View viewSubscribeIcon;
        private View viewSubscribeText;

        /**
         * All bindings are done here, so the target's fields are ready once the constructor
         * returns; a missing id or a view of the wrong type makes the Finder throw, with the
         * quoted description in the message.
         */
        protected ViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType finds and casts in one call; the quoted text only names the
            // field in the error raised on failure.
            target.mllSubscribe = finder.findRequiredViewAsType(source, R.id.rl_subscribe_list, "field 'mllSubscribe'", LinearLayout.class);
            target.mRVSubscribeList = finder.findRequiredViewAsType(source, R.id.rv_subscribe_list, "field 'mRVSubscribeList'", RecyclerView.class);
            // Clickable views are found once as a plain View, cast separately into the field, and
            // that same View is kept so its listener can be removed later.
            View view = finder.findRequiredView(source, R.id.iv_playcount, "field 'ivPlaycount' and method 'onViewClicked'");
            target.ivPlaycount = (ImageView) finder.castView(view, R.id.iv_playcount, "field 'ivPlaycount'");
            this.viewPlaycount = view;
            // DebouncingOnClickListener ignores further clicks until it is re-enabled on a later
            // main-thread pass, so a fast double tap reaches onViewClicked only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The clicked view is passed through because onViewClicked chooses its action
                    // by switching on the view's id.
                    target.onViewClicked(p0);
                }
            });
            target.tvPlaycount = finder.findRequiredViewAsType(source, R.id.tv_playcount, "field 'tvPlaycount'", TextView.class);
            target.tvPlaycomment = finder.findRequiredViewAsType(source, R.id.tv_playcomment, "field 'tvPlaycomment'", TextView.class);
            view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
            target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
            this.viewShare = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_wholecolumn, "field 'llWholecolumn' and method 'onViewClicked'");
            target.llWholecolumn = (LinearLayout) finder.castView(view, R.id.ll_wholecolumn, "field 'llWholecolumn'");
            this.viewWholecolumn = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.gsyVideoPlayer = finder.findRequiredViewAsType(source, R.id.video_item_player, "field 'gsyVideoPlayer'", SampleVideo.class);
            target.mTag = finder.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_videoname, "field 'tvVideoname' and method 'onViewClicked'");
            // castView requires the view with id tv_videoname to be a CircleImageView, matching
            // the type of the field in DiscoveryHolder.
            target.tvVideoname = (CircleImageView) finder.castView(view, R.id.tv_videoname, "field 'tvVideoname'");
            this.viewVideoname = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_subscribe, "field 'ivSubscribe' and method 'onViewClicked'");
            target.ivSubscribe = (ImageView) finder.castView(view, R.id.iv_subscribe, "field 'ivSubscribe'");
            this.viewSubscribeIcon = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_subscribe, "field 'tvSubscribe' and method 'onViewClicked'");
            target.tvSubscribe = (TextView) finder.castView(view, R.id.tv_subscribe, "field 'tvSubscribe'");
            this.viewSubscribeText = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        /**
         * target is set to null only as the last step, so a second call throws instead of clearing
         * again.
         */
        @Override
        public void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.target.mllSubscribe = null;
                this.target.mRVSubscribeList = null;
                this.target.ivPlaycount = null;
                this.target.tvPlaycount = null;
                this.target.tvPlaycomment = null;
                this.target.ivShare = null;
                this.target.llWholecolumn = null;
                this.target.gsyVideoPlayer = null;
                this.target.mTag = null;
                this.target.tvVideoname = null;
                this.target.ivSubscribe = null;
                this.target.tvSubscribe = null;
                // Listeners are removed through the kept references, because the target's matching
                // fields were set to null above.
                this.viewPlaycount.setOnClickListener(null);
                this.viewPlaycount = null;
                this.viewShare.setOnClickListener(null);
                this.viewShare = null;
                this.viewWholecolumn.setOnClickListener(null);
                this.viewWholecolumn = null;
                this.viewVideoname.setOnClickListener(null);
                this.viewVideoname = null;
                this.viewSubscribeIcon.setOnClickListener(null);
                this.viewSubscribeIcon = null;
                this.viewSubscribeText.setOnClickListener(null);
                this.viewSubscribeText = null;
                // Dropping the target here releases the holder and marks this unbinder as used.
                this.target = null;
            }
        }
    }
}
