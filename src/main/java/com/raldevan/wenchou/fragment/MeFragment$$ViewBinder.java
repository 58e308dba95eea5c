/*
 * Binds MeFragment's views for Butter Knife. bind creates an InnerUnbinder, whose constructor
 * looks up every required view in source and stores it in the matching field of the fragment. For
 * fourteen of those views it also attaches a listener that forwards taps to target.onViewClicked.
 * The unbinder keeps its own reference to each of those fourteen views so that unbind can later
 * detach their listeners. unbind may run only once; afterwards the fragment's view fields are
 * null.
 */
package com.raldevan.wenchou.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // A fresh InnerUnbinder is made for each call, so each bind pairs with exactly one unbind,
        // and the caller must keep the returned object to release the views later.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and every clickable view between bind and unbind.
     */
    protected static class InnerUnbinder<T extends MeFragment> implements Unbinder {

        /**
         * Stays non-null from construction until unbind finishes; a null value is what marks the
         * bindings as already cleared.
         */
        protected T target;

        /**
         * Each of these fields keeps one view that got a click listener, so unbind can remove that
         * listener without searching the layout again.
         */
        private View view2131296343;
        private View view2131296412;
        private View view2131296419;
        private View view2131296633;
        private View view2131297081;
        private View view2131296490;
        private View view2131297247;
        private View view2131297258;
        private View view2131297246;
        private View view2131297353;
        private View view2131297230;
        private View view2131297261;
        private View view2131297511;
        private View view2131297647;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView throws when source has no view with this id, and the description
            // string names the field and the method in that error; castView then checks the found
            // view against the type of mAvantor.
            view = finder.findRequiredView(source, R.id.avantor_mefragment, "field 'mAvantor' and method 'onViewClicked'");
            target.mAvantor = finder.castView(view, R.id.avantor_mefragment, "field 'mAvantor'");
            view2131296343 = view;
            // DebouncingOnClickListener drops a tap that arrives right after another one, so a
            // quick double tap runs onViewClicked once; p0 is the tapped view, whose id
            // onViewClicked switches on.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // findRequiredViewAsType finds and casts in a single step; mUsername gets no listener
            // because its id is not in the fragment's @OnClick list, and the same holds for
            // mRlUnlog below.
            target.mUsername = finder.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
            // Each clickable view follows the same steps: find it, cast it into its field,
            // remember it here, and attach a forwarding listener, which is why all of them reach
            // the one onViewClicked.
            view = finder.findRequiredView(source, R.id.btn_log, "field 'mBtnLog' and method 'onViewClicked'");
            target.mBtnLog = finder.castView(view, R.id.btn_log, "field 'mBtnLog'");
            view2131296412 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_reg, "field 'mBtnReg' and method 'onViewClicked'");
            target.mBtnReg = finder.castView(view, R.id.btn_reg, "field 'mBtnReg'");
            view2131296419 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mRlUnlog = finder.findRequiredViewAsType(source, R.id.not_login_layout, "field 'mRlUnlog'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.fr_shopcar, "field 'mFrShopcar' and method 'onViewClicked'");
            target.mFrShopcar = finder.castView(view, R.id.fr_shopcar, "field 'mFrShopcar'");
            view2131296633 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.mytransaction, "field 'mMytransaction' and method 'onViewClicked'");
            target.mMytransaction = finder.castView(view, R.id.mytransaction, "field 'mMytransaction'");
            view2131297081 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.collection, "field 'mCollection' and method 'onViewClicked'");
            target.mCollection = finder.castView(view, R.id.collection, "field 'mCollection'");
            view2131296490 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_money_manager, "field 'mRlMoneyManager' and method 'onViewClicked'");
            target.mRlMoneyManager = finder.castView(view, R.id.rl_money_manager, "field 'mRlMoneyManager'");
            view2131297247 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_share, "field 'mRlShare' and method 'onViewClicked'");
            target.mRlShare = finder.castView(view, R.id.rl_share, "field 'mRlShare'");
            view2131297258 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_message_manager, "field 'mRlMessageManager' and method 'onViewClicked'");
            target.mRlMessageManager = finder.castView(view, R.id.rl_message_manager, "field 'mRlMessageManager'");
            view2131297246 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.setting, "field 'mSetting' and method 'onViewClicked'");
            target.mSetting = finder.castView(view, R.id.setting, "field 'mSetting'");
            view2131297353 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_columen_manager, "field 'mRlColumenManager' and method 'onViewClicked'");
            target.mRlColumenManager = finder.castView(view, R.id.rl_columen_manager, "field 'mRlColumenManager'");
            view2131297230 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_subscribe, "field 'mRlSubscribe' and method 'onViewClicked'");
            target.mRlSubscribe = finder.castView(view, R.id.rl_subscribe, "field 'mRlSubscribe'");
            view2131297261 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // tvILive is declared as a RelativeLayout, so castView fails with an error naming
            // 'tvILive' if the layout's tv_ILive view is of another type.
            view = finder.findRequiredView(source, R.id.tv_ILive, "field 'tvILive' and method 'onViewClicked'");
            target.tvILive = finder.castView(view, R.id.tv_ILive, "field 'tvILive'");
            view2131297511 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_ogc_land, "field 'tvOgcLand' and method 'onViewClicked'");
            target.tvOgcLand = finder.castView(view, R.id.tv_ogc_land, "field 'tvOgcLand'");
            view2131297647 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // Copying to a local and checking it means a second unbind throws
            // IllegalStateException instead of failing on the already-null view fields.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing the fragment's fields first stops the fragment from holding views after its
            // view hierarchy is gone.
            target.mAvantor = null;
            target.mUsername = null;
            target.mBtnLog = null;
            target.mBtnReg = null;
            target.mRlUnlog = null;
            target.mFrShopcar = null;
            target.mMytransaction = null;
            target.mCollection = null;
            target.mRlMoneyManager = null;
            target.mRlShare = null;
            target.mRlMessageManager = null;
            target.mSetting = null;
            target.mRlColumenManager = null;
            target.mRlSubscribe = null;
            target.tvILive = null;
            target.tvOgcLand = null;

            // The anonymous listeners capture target, so removing each one from its view ends the
            // views' link back to the fragment before the reference here is dropped.
            view2131296343.setOnClickListener(null);
            view2131296343 = null;
            view2131296412.setOnClickListener(null);
            view2131296412 = null;
            view2131296419.setOnClickListener(null);
            view2131296419 = null;
            view2131296633.setOnClickListener(null);
            view2131296633 = null;
            view2131297081.setOnClickListener(null);
            view2131297081 = null;
            view2131296490.setOnClickListener(null);
            view2131296490 = null;
            view2131297247.setOnClickListener(null);
            view2131297247 = null;
            view2131297258.setOnClickListener(null);
            view2131297258 = null;
            view2131297246.setOnClickListener(null);
            view2131297246 = null;
            view2131297353.setOnClickListener(null);
            view2131297353 = null;
            view2131297230.setOnClickListener(null);
            view2131297230 = null;
            view2131297261.setOnClickListener(null);
            view2131297261 = null;
            view2131297511.setOnClickListener(null);
            view2131297511 = null;
            view2131297647.setOnClickListener(null);
            view2131297647 = null;

            // Nulling target last makes any later unbind call hit the check above.
            this.target = null;
        }
    }
}
