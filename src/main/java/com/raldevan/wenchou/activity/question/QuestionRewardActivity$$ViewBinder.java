/*
 * Wires a QuestionRewardActivity to its layout. bind creates an ActivityUnbinder whose constructor
 * looks up each view by id and stores it in the matching activity field. It also gives six
 * clickable views a listener that calls the activity's onViewClicked. The unbinder keeps those six
 * views and the target so that unbind can later null every bound field, detach the listeners and
 * mark itself cleared. Binding has to finish before the activity touches any of these fields, and
 * unbind may run only once.
 */
package com.raldevan.wenchou.activity.question;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.Views.StarBar;

/**
 * ButterKnife calls this with the activity as both target and source. bind hands all the work to
 * ActivityUnbinder, whose constructor does the binding. The instance it returns is the only handle
 * the caller has for undoing those bindings later.
 */
public class QuestionRewardActivity$$ViewBinder<T extends QuestionRewardActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new QuestionRewardActivity$$ViewBinder.ActivityUnbinder(target, finder, source);
    }

    /**
     * Holds the target plus the six views that received listeners. unbind needs these views to
     * clear their listeners after it has already nulled the activity's own fields.
     */
    protected static class ActivityUnbinder<T extends QuestionRewardActivity> implements Unbinder {
        protected T target;
        /**
         * Each of these six is kept apart from the matching activity field, such as
         * target.backPerInfo. Listener removal in unbind therefore still works after those fields
         * have been cleared.
         */
        private View backPerInfoView;
        private View titleRightBtnView;
        private View rlZhifubaoView;
        private View rlWeixinView;
        private View rlCbView;
        private View btnRewardView;

        /**
         * Every lookup throws if the id is missing from the source or the view has the wrong type.
         * The description string names the field, so a layout mismatch fails at bind time rather
         * than as a later NullPointerException in the activity.
         */
        protected ActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.titleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
            // Clickable views take two steps. A plain lookup keeps the raw View so it can be given
            // a listener and saved, and then castView checks the type before it is assigned to the
            // field.
            View view = finder.findRequiredView(source, R.id.back_per_info, "field 'backPerInfo' and method 'onViewClicked'");
            target.backPerInfo = (RelativeLayout) finder.castView(view, R.id.back_per_info, "field 'backPerInfo'");
            this.backPerInfoView = view;
            // DebouncingOnClickListener drops a click that arrives before the previous click's
            // re-enable has run on the main thread. A quick double tap on these controls therefore
            // reaches onViewClicked once. All six listeners pass the clicked View, and the
            // activity switches on its id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.title_right_btn, "field 'titleRightBtn' and method 'onViewClicked'");
            target.titleRightBtn = (TextView) finder.castView(view, R.id.title_right_btn, "field 'titleRightBtn'");
            this.titleRightBtnView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.ivHeadIcon = finder.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", CircleImageView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvJob = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
            target.rvPrice = finder.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
            // The RadioButton in each payment row gets no listener. Only the enclosing rows are
            // clickable, and the activity sets the buttons' checked state itself.
            target.cbZhifubao = finder.findRequiredViewAsType(source, R.id.cb_zhifubao, "field 'cbZhifubao'", RadioButton.class);
            target.imgvZhifubao = finder.findRequiredViewAsType(source, R.id.imgv_zhifubao, "field 'imgvZhifubao'", ImageView.class);
            target.tvZhifubaoPrice = finder.findRequiredViewAsType(source, R.id.tv_zhifubao_price, "field 'tvZhifubaoPrice'", TextView.class);
            view = finder.findRequiredView(source, R.id.rl_zhifubao, "field 'rlZhifubao' and method 'onViewClicked'");
            target.rlZhifubao = (LinearLayout) finder.castView(view, R.id.rl_zhifubao, "field 'rlZhifubao'");
            this.rlZhifubaoView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.cbWeixin = finder.findRequiredViewAsType(source, R.id.cb_weixin, "field 'cbWeixin'", RadioButton.class);
            target.imgvWeixin = finder.findRequiredViewAsType(source, R.id.imgv_weixin, "field 'imgvWeixin'", ImageView.class);
            target.tvWeixinPrice = finder.findRequiredViewAsType(source, R.id.tv_weixin_price, "field 'tvWeixinPrice'", TextView.class);
            view = finder.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'onViewClicked'");
            target.rlWeixin = (LinearLayout) finder.castView(view, R.id.rl_weixin, "field 'rlWeixin'");
            this.rlWeixinView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.cbCb = finder.findRequiredViewAsType(source, R.id.cb_cb, "field 'cbCb'", RadioButton.class);
            target.imgvCb = finder.findRequiredViewAsType(source, R.id.imgv_cb, "field 'imgvCb'", ImageView.class);
            target.tvCaibiPrice = finder.findRequiredViewAsType(source, R.id.tv_caibi_price, "field 'tvCaibiPrice'", TextView.class);
            view = finder.findRequiredView(source, R.id.rl_cb, "field 'rlCb' and method 'onViewClicked'");
            target.rlCb = (LinearLayout) finder.castView(view, R.id.rl_cb, "field 'rlCb'");
            this.rlCbView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.tvCaibiText = finder.findRequiredViewAsType(source, R.id.tv_caibi_text, "field 'tvCaibiText'", TextView.class);
            view = finder.findRequiredView(source, R.id.btn_reward, "field 'btnReward' and method 'onViewClicked'");
            target.btnReward = (Button) finder.castView(view, R.id.btn_reward, "field 'btnReward'");
            this.btnRewardView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // The loading overlay and the scroll container are plain lookups. The activity toggles
            // their visibility while its requests run.
            target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", LinearLayout.class);
            target.nsv_whole = finder.findRequiredViewAsType(source, R.id.nsv_whole, "field 'nsv_whole'", NestedScrollView.class);
            target.rbStar = finder.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", StarBar.class);
        }

        /**
         * A second call fails. The null check on target turns it into an IllegalStateException
         * instead of a NullPointerException on the saved views.
         */
        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // Clearing the fields drops the activity's references to the view tree once the
                // bindings are released.
                target.titleName = null;
                target.backPerInfo = null;
                target.titleRightBtn = null;
                target.ivHeadIcon = null;
                target.tvName = null;
                target.tvJob = null;
                target.rvPrice = null;
                target.cbZhifubao = null;
                target.imgvZhifubao = null;
                target.tvZhifubaoPrice = null;
                target.rlZhifubao = null;
                target.cbWeixin = null;
                target.imgvWeixin = null;
                target.tvWeixinPrice = null;
                target.rlWeixin = null;
                target.cbCb = null;
                target.imgvCb = null;
                target.tvCaibiPrice = null;
                target.rlCb = null;
                target.tvCaibiText = null;
                target.btnReward = null;
                target.mProgressBar = null;
                target.nsv_whole = null;
                target.rbStar = null;
                // Each anonymous listener captures the target activity. Removing the listener from
                // its view before releasing the saved reference stops the view from keeping the
                // activity reachable.
                this.backPerInfoView.setOnClickListener(null);
                this.backPerInfoView = null;
                this.titleRightBtnView.setOnClickListener(null);
                this.titleRightBtnView = null;
                this.rlZhifubaoView.setOnClickListener(null);
                this.rlZhifubaoView = null;
                this.rlWeixinView.setOnClickListener(null);
                this.rlWeixinView = null;
                this.rlCbView.setOnClickListener(null);
                this.rlCbView = null;
                this.btnRewardView.setOnClickListener(null);
                this.btnRewardView = null;
                // Nulling target last is what the check at the top of unbind reads as "already
                // cleared".
                this.target = null;
            }
        }
    }
}
