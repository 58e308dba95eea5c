/*
 * Connects a PayDialog to the views of its inflated layout and later undoes that link. bind hands
 * off to createUnbinder, which builds a PayBinder. Its constructor looks up each view by id
 * through the Finder and stores it in the matching package-private field of the dialog. On five of
 * those views it also installs a click listener that forwards to the dialog's onViewClicked. The
 * binder keeps those five views so unbind can detach their listeners after clearing the dialog's
 * fields, and it may unbind only once.
 */
package com.raldevan.wenchou.Views.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

/**
 * 支付dialog的视图绑定
 *
 */

public class PayDialog$$ViewBinder<T extends PayDialog> implements ViewBinder<T> {
    /**
     * Adds no work of its own; the binding itself happens in createUnbinder.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * Creates a unbinder for target
     */

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new PayBinder<>(target, finder, source);
    }

    /**
     * Holds the bound dialog and the clickable views for one bind; a null target marks the
     * bindings as cleared.
     */
    protected static class PayBinder<T extends PayDialog> implements Unbinder {
        protected T target;

        /**
         * Plain View references to the five clickable views, kept so unbind can remove their
         * listeners.
         */
        private View ivCloseView;

        private View rlZhifubaoView;

        private View rlWeixinView;

        private View rlCbView;

        private View btnLookView;


        /**
         * Each findRequired call throws with the quoted field name if the id is missing or the
         * view has another type, so the layout must contain all nineteen views; binding stops at
         * the first failure, leaving later fields unset.
         */
        protected PayBinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            // A view that is both a field and a click target is found once, then cast for the
            // field and kept uncast for the listener, so both refer to the same instance.
            view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
            target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
            ivCloseView = view;
            // The debouncing listener drops a click that arrives while an earlier click from any
            // such listener is still pending, so a quick double tap reaches onViewClicked once;
            // the dialog tells the five sources apart by view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvPriceNum = finder.findRequiredViewAsType(source, R.id.tv_price_num, "field 'tvPriceNum'", TextView.class);
            target.cbZhifubao = finder.findRequiredViewAsType(source, R.id.cb_zhifubao, "field 'cbZhifubao'", RadioButton.class);
            target.imgvZhifubao = finder.findRequiredViewAsType(source, R.id.imgv_zhifubao, "field 'imgvZhifubao'", ImageView.class);
            target.tvZhifubaoPrice = finder.findRequiredViewAsType(source, R.id.tv_zhifubao_price, "field 'tvZhifubaoPrice'", TextView.class);
            view = finder.findRequiredView(source, R.id.rl_zhifubao, "field 'rlZhifubao' and method 'onViewClicked'");
            target.rlZhifubao = (LinearLayout) finder.castView(view, R.id.rl_zhifubao, "field 'rlZhifubao'");
            rlZhifubaoView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.cbWeixin = finder.findRequiredViewAsType(source, R.id.cb_weixin, "field 'cbWeixin'", RadioButton.class);
            target.imgvWeixin = finder.findRequiredViewAsType(source, R.id.imgv_weixin, "field 'imgvWeixin'", ImageView.class);
            target.tvWeixinPrice = finder.findRequiredViewAsType(source, R.id.tv_weixin_price, "field 'tvWeixinPrice'", TextView.class);
            target.tv_purchase_num = finder.findRequiredViewAsType(source, R.id.tv_purchase_num, "field 'tv_purchase_num'", TextView.class);
            view = finder.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'onViewClicked'");
            target.rlWeixin = (LinearLayout) finder.castView(view, R.id.rl_weixin, "field 'rlWeixin'");
            rlWeixinView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.cbCb = finder.findRequiredViewAsType(source, R.id.cb_cb, "field 'cbCb'", RadioButton.class);
            target.imgvCb = finder.findRequiredViewAsType(source, R.id.imgv_cb, "field 'imgvCb'", ImageView.class);
            target.tvCaibiPrice = finder.findRequiredViewAsType(source, R.id.tv_caibi_price, "field 'tvCaibiPrice'", TextView.class);
            target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
            view = finder.findRequiredView(source, R.id.rl_cb, "field 'rlCb' and method 'onViewClicked'");
            target.rlCb = (LinearLayout) finder.castView(view, R.id.rl_cb, "field 'rlCb'");
            rlCbView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvCaibiText = finder.findRequiredViewAsType(source, R.id.tv_caibi_text, "field 'tvCaibiText'", TextView.class);
            view = finder.findRequiredView(source, R.id.btn_look, "field 'btnLook' and method 'onViewClicked'");
            target.btnLook = (Button) finder.castView(view, R.id.btn_look, "field 'btnLook'");
            btnLookView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }


        /**
         * Reverses the constructor: it clears the nineteen view fields on the dialog, detaches the
         * five listeners, then drops the target.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds the target already null and throws rather than touching
            // released views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.tvTitle = null;
            target.ivClose = null;
            target.tvPriceNum = null;
            target.cbZhifubao = null;
            target.imgvZhifubao = null;
            target.tvZhifubaoPrice = null;
            target.rlZhifubao = null;
            target.cbWeixin = null;
            target.imgvWeixin = null;
            target.tvWeixinPrice = null;
            target.tv_purchase_num = null;
            target.rlWeixin = null;
            target.cbCb = null;
            target.imgvCb = null;
            target.tvCaibiPrice = null;
            target.tvContent = null;
            target.rlCb = null;
            target.tvCaibiText = null;
            target.btnLook = null;

            // Removing each listener stops the view from holding the anonymous listener, which
            // captures the dialog, after unbinding.
            ivCloseView.setOnClickListener(null);
            ivCloseView = null;
            rlZhifubaoView.setOnClickListener(null);
            rlZhifubaoView = null;
            rlWeixinView.setOnClickListener(null);
            rlWeixinView = null;
            rlCbView.setOnClickListener(null);
            rlCbView = null;
            btnLookView.setOnClickListener(null);
            btnLookView = null;


            // Clearing target last is what makes the check above trip on a repeat call.
            this.target = null;
        }
    }

}
