/*
 * Connects the views of PlayVideoActivity's layout to its fields, and sends clicks on ten of those
 * views to the activity's onViewClicked. bind passes the Finder and source to a new ViewBinding.
 * Its constructor looks up each id, casts the view to the field's type, and for each clickable
 * view keeps a private reference and attaches a DebouncingOnClickListener. unbind reverses this:
 * it nulls the activity's fields, detaches every listener through the kept references, and finally
 * clears its own target, so a second call throws.
 */
package com.raldevan.wenchou.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevan.wenchou.R;

import ijkvideoplayer.video.SampleVideo;

public class PlayVideoActivity$$ViewBinder<T extends PlayVideoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call builds a fresh ViewBinding, and the returned Unbinder is the only handle that
        // can later clear these bindings.
        return new ViewBinding<>(target, finder, source);
    }

    /**
     * Holds the target and the click-bound views, so unbind can undo exactly what the constructor
     * set up.
     */
    protected static class ViewBinding<T extends PlayVideoActivity> implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can remove the click listener, because the matching target field is
         * nulled first; the other view fields below serve the same role for their ids.
         */
        private View viewTvCommenthint;

        private View viewIvShare;

        private View viewIvVideocollect;

        private View viewVote;

        private View viewIvReply;

        private View viewIvFollow;

        private View viewTvMore;

        private View viewEtHint;

        private View viewSend;

        /**
         * iv_close has no field on the activity, so this reference is the only hold on it.
         */
        private View viewIvClose;

        protected ViewBinding(final T target, Finder finder, Object source) {
            // The target is stored first because unbind uses a null target to detect bindings that
            // were already cleared.
            this.target = target;

            View view;
            // findRequiredViewAsType fails with the given description in its message if the id is
            // missing or the view has another type, so a layout mismatch surfaces at bind time
            // instead of as a later null.
            target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoad, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
            target.videoPlayer = finder.findRequiredViewAsType(source, R.id.video_item_player, "field 'videoPlayer'", SampleVideo.class);
            target.rvCommentList = finder.findRequiredViewAsType(source, R.id.rv_swipe_target, "field 'rvCommentList'", RecyclerView.class);
            // The raw view is fetched once and used twice: it is cast into the field and it
            // carries the listener. The description names both the field and the method, so a
            // missing id reports both.
            view = finder.findRequiredView(source, R.id.tv_commenthint, "field 'tvCommenthint' and method 'onViewClicked'");
            target.tvCommenthint = (TextView) finder.castView(view, R.id.tv_commenthint, "field 'tvCommenthint'");
            viewTvCommenthint = view;
            // The debouncing listener drops a repeat click that arrives before the previous one
            // has been handled, so a double tap does not run onViewClicked twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Every clickable view calls the same method, which tells the sources apart by
                    // view id.
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
            target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
            viewIvShare = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_videocollect, "field 'ivVideocollect' and method 'onViewClicked'");
            target.ivVideocollect = (ImageView) finder.castView(view, R.id.iv_videocollect, "field 'ivVideocollect'");
            viewIvVideocollect = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_vote, "field 'vote' and method 'onViewClicked'");
            target.vote = (ImageView) finder.castView(view, R.id.iv_vote, "field 'vote'");
            viewVote = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Plain field bindings with no listener follow the same lookup-and-cast rule, and
            // unbind only nulls them.
            target.tvCommentnull = finder.findRequiredViewAsType(source, R.id.tv_commentnull, "field 'tvCommentnull'", TextView.class);
            target.nsDetail = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'nsDetail'", NestedScrollView.class);
            target.mLoading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mLoading'", LinearLayout.class);
            target.rvRelatedList = finder.findRequiredViewAsType(source, R.id.rv_related, "field 'rvRelatedList'", RecyclerView.class);
            target.mRlDetail = finder.findRequiredViewAsType(source, R.id.rl_detail, "field 'mRlDetail'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.iv_reply, "field 'ivReplyIcon' and method 'onViewClicked'");
            target.ivReplyIcon = (ImageView) finder.castView(view, R.id.iv_reply, "field 'ivReplyIcon'");
            viewIvReply = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.ivVideoicon = finder.findRequiredViewAsType(source, R.id.iv_videoicon, "field 'ivVideoicon'", ImageView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
            view = finder.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'onViewClicked'");
            target.ivFollow = (ImageView) finder.castView(view, R.id.iv_follow, "field 'ivFollow'");
            viewIvFollow = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
            target.tvMore = (TextView) finder.castView(view, R.id.tv_more, "field 'tvMore'");
            viewTvMore = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.et_hint, "field 'etHint' and method 'onViewClicked'");
            target.etHint = (EditText) finder.castView(view, R.id.et_hint, "field 'etHint'");
            viewEtHint = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
            target.send = (Button) finder.castView(view, R.id.send, "field 'send'");
            viewSend = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvVoteNum = finder.findRequiredViewAsType(source, R.id.tv_votenum, "field 'tvVoteNum'", TextView.class);
            target.llWhole = finder.findRequiredViewAsType(source, R.id.ll_whole, "field 'llWhole'", LinearLayout.class);

            // This is a method-only binding: there is no cast and no field, just the click
            // listener.
            view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
            viewIvClose = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind, because the view references below would already be
            // null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // The activity's fields are cleared first; from here on only the private view
            // references can reach the click-bound views.
            target.swipeToLoadLayout = null;
            target.videoPlayer = null;
            target.rvCommentList = null;
            target.tvCommenthint = null;
            target.ivShare = null;
            target.ivVideocollect = null;
            target.vote = null;
            target.tvCommentnull = null;
            target.nsDetail = null;
            target.mLoading = null;
            target.rvRelatedList = null;
            target.mRlDetail = null;
            target.ivReplyIcon = null;
            target.ivVideoicon = null;
            target.tvName = null;
            target.ivFollow = null;
            target.tvMore = null;
            target.etHint = null;
            target.send = null;
            target.tvVoteNum = null;
            target.llWhole = null;

            // Listeners are detached through the kept references, because the target fields were
            // nulled above and iv_close never had a field.
            viewTvCommenthint.setOnClickListener(null);
            viewTvCommenthint = null;
            viewIvShare.setOnClickListener(null);
            viewIvShare = null;
            viewIvVideocollect.setOnClickListener(null);
            viewIvVideocollect = null;
            viewVote.setOnClickListener(null);
            viewVote = null;
            viewIvReply.setOnClickListener(null);
            viewIvReply = null;
            viewIvFollow.setOnClickListener(null);
            viewIvFollow = null;
            viewTvMore.setOnClickListener(null);
            viewTvMore = null;
            viewEtHint.setOnClickListener(null);
            viewEtHint = null;
            viewSend.setOnClickListener(null);
            viewSend = null;
            viewIvClose.setOnClickListener(null);
            viewIvClose = null;

            // Clearing the target last is what makes any later unbind call throw.
            this.target = null;
        }
    }
}
