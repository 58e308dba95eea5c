/*
 * Binds ShopVideoPlayActivity's view fields to its inflated layout and wires its click handler.
 * bind creates a ShopVideoPlayBinding, whose constructor looks up each view by resource id through
 * the Finder, casts it to the field's type and stores it on the target. Sixteen of those views
 * also get a debouncing click listener that forwards to target.onViewClicked. The binding keeps
 * its own reference to each of those sixteen views, so unbind can null the 47 target fields first
 * and still detach the listeners afterwards. A binding can be unbound once; a second unbind
 * throws.
 */
package com.raldevan.wenchou.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;

import ijkvideoplayer.video.SampleVideo;

/**
 * Generic over T, so the bound target may be ShopVideoPlayActivity or any subclass of it. Every
 * lookup goes through the Finder and source passed in, so the code does not depend on what kind of
 * root the Finder searches.
 */
public class ShopVideoPlayActivity$$ViewBinder<T extends ShopVideoPlayActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Every view is looked up and every listener attached right away, in the constructor. The
        // returned Unbinder is the caller's handle for undoing this, and it holds target until
        // unbind runs.
        return new ShopVideoPlayBinding<>(target, finder, source);
    }

    /**
     * Holds the target plus one View per clickable id, because unbind nulls the target's own
     * fields before it removes the listeners.
     */
    protected static class ShopVideoPlayBinding<T extends ShopVideoPlayActivity> implements Unbinder {
        protected T target;

        /**
         * These sixteen fields are set during construction and read by unbind, which calls
         * setOnClickListener on each of them without a null check.
         */
        private View viewCbArrow;
        private View viewIvShare;
        private View viewIvVideocollect;
        private View viewIvVote;
        private View viewTvCommenthint;
        private View viewLlService;
        private View viewSend;
        private View viewLlCart;
        private View viewButtonAddcart;
        private View viewButtonShop;
        private View viewLlWeixin;
        private View viewIvBacktop;
        private View viewLlQq;
        private View viewIvBtnVideo;
        private View viewIvBtnTu;
        private View viewIvBack;

        /**
         * Lookups run in declaration order. If an id is missing from source, the findRequired call
         * throws, and the target keeps the fields already assigned up to that point.
         */
        protected ShopVideoPlayBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredViewAsType does the lookup and the cast in one call. The quoted text
            // names the field in the error raised when the view is missing or of another type.
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvWorksname = finder.findRequiredViewAsType(source, R.id.tv_worksname, "field 'tvWorksname'", TextView.class);
            target.tvWorksprice = finder.findRequiredViewAsType(source, R.id.tv_worksprice, "field 'tvWorksprice'", TextView.class);
            // Clickable views take two steps instead. The raw View is kept in view so it can be
            // stored below and given the listener, then castView converts it for the field. The
            // description names both the field and onViewClicked, so a missing id points at both
            // uses.
            view = finder.findRequiredView(source, R.id.cb_arrow, "field 'cbArrow' and method 'onViewClicked'");
            target.cbArrow = finder.castView(view, R.id.cb_arrow, "field 'cbArrow'");
            viewCbArrow = view;
            // DebouncingOnClickListener drops clicks that arrive before its re-enable, posted to
            // the main thread, has run, so a fast double tap reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Every clickable view routes to the same method, which tells them apart by
                    // view id, so the listener itself carries no per-view logic.
                    target.onViewClicked(p0);
                }
            });
            target.videoDetailTitle = finder.findRequiredViewAsType(source, R.id.video_detail_title, "field 'videoDetailTitle'", TextView.class);
            target.videoDetailDes = finder.findRequiredViewAsType(source, R.id.video_detail_des, "field 'videoDetailDes'", TextView.class);
            target.tvPlaycount = finder.findRequiredViewAsType(source, R.id.tv_playcount, "field 'tvPlaycount'", TextView.class);
            target.itemDetail = finder.findRequiredViewAsType(source, R.id.item_detail, "field 'itemDetail'", LinearLayout.class);
            target.rvFidelitylist = finder.findRequiredViewAsType(source, R.id.rv_fidelitylist, "field 'rvFidelitylist'", RecyclerView.class);
            // The player is cast to SampleVideo; a different view class at video_item_player makes
            // this lookup fail at bind time.
            target.videoPlayer = finder.findRequiredViewAsType(source, R.id.video_item_player, "field 'videoPlayer'", SampleVideo.class);
            target.tvFidelityTitle = finder.findRequiredViewAsType(source, R.id.tv_fidelity_title, "field 'tvFidelityTitle'", TextView.class);
            target.llFidelity = finder.findRequiredViewAsType(source, R.id.ll_fidelity, "field 'llFidelity'", LinearLayout.class);
            target.collapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
            target.mTabLayout = finder.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'mTabLayout'", TabLayout.class);
            target.appBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
            target.rootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
            // vpContent and vpBanner are both ViewPagers: the activity gives vpContent the two tab
            // fragments and vpBanner the product images.
            target.vpContent = finder.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
            target.llComentvis = finder.findRequiredViewAsType(source, R.id.ll_comentvis, "field 'llComentvis'", LinearLayout.class);
            target.llGoshop = finder.findRequiredViewAsType(source, R.id.ll_goshop, "field 'llGoshop'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
            target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
            viewIvShare = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_videocollect, "field 'ivVideocollect' and method 'onViewClicked'");
            target.ivVideocollect = finder.castView(view, R.id.iv_videocollect, "field 'ivVideocollect'");
            viewIvVideocollect = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_vote, "field 'ivVote' and method 'onViewClicked'");
            target.ivVote = finder.castView(view, R.id.iv_vote, "field 'ivVote'");
            viewIvVote = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.headLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
            // A TextView is made clickable here too; its click takes the same debounced path as
            // the buttons.
            view = finder.findRequiredView(source, R.id.tv_commenthint, "field 'tvCommenthint' and method 'onViewClicked'");
            target.tvCommenthint = finder.castView(view, R.id.tv_commenthint, "field 'tvCommenthint'");
            viewTvCommenthint = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
            target.llService = finder.castView(view, R.id.ll_service, "field 'llService'");
            viewLlService = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.etHint = finder.findRequiredViewAsType(source, R.id.et_hint, "field 'etHint'", EditText.class);
            // castView's generic return is assigned to the activity's Button field, so a different
            // widget type at R.id.send fails the cast with an error naming 'send'.
            view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
            target.send = finder.castView(view, R.id.send, "field 'send'");
            viewSend = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.llWhole = finder.findRequiredViewAsType(source, R.id.ll_whole, "field 'llWhole'", LinearLayout.class);
            target.ivCart = finder.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
            target.fragmentGoodsTvCount = finder.findRequiredViewAsType(source, R.id.fragment_goods_tv_count, "field 'fragmentGoodsTvCount'", TextView.class);
            target.cart = finder.findRequiredViewAsType(source, R.id.cart, "field 'cart'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.ll_cart, "field 'llCart' and method 'onViewClicked'");
            target.llCart = finder.castView(view, R.id.ll_cart, "field 'llCart'");
            viewLlCart = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // The add-to-cart and buy buttons share onViewClicked; the activity tells them apart
            // by id and calls addToCart in its two modes.
            view = finder.findRequiredView(source, R.id.button_addcart, "field 'buttonAddcart' and method 'onViewClicked'");
            target.buttonAddcart = finder.castView(view, R.id.button_addcart, "field 'buttonAddcart'");
            viewButtonAddcart = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.button_shop, "field 'buttonShop' and method 'onViewClicked'");
            target.buttonShop = finder.castView(view, R.id.button_shop, "field 'buttonShop'");
            viewButtonShop = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.nsv = finder.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
            view = finder.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onViewClicked'");
            target.llWeixin = finder.castView(view, R.id.ll_weixin, "field 'llWeixin'");
            viewLlWeixin = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.rlComment = finder.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
            view = finder.findRequiredView(source, R.id.iv_backtop, "field 'ivBacktop' and method 'onViewClicked'");
            target.ivBacktop = finder.castView(view, R.id.iv_backtop, "field 'ivBacktop'");
            viewIvBacktop = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // pbLoading is bound as a LinearLayout container, so the activity shows and hides the
            // whole loading block at once.
            target.pbLoading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
            target.llQq = finder.castView(view, R.id.ll_qq, "field 'llQq'");
            viewLlQq = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mTVVotenum = finder.findRequiredViewAsType(source, R.id.tv_votenum, "field 'mTVVotenum'", TextView.class);
            target.vpBanner = finder.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
            view = finder.findRequiredView(source, R.id.iv_btn_video, "field 'ivBtnVideo' and method 'onViewClicked'");
            target.ivBtnVideo = finder.castView(view, R.id.iv_btn_video, "field 'ivBtnVideo'");
            viewIvBtnVideo = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_btn_tu, "field 'ivBtnTu' and method 'onViewClicked'");
            target.ivBtnTu = finder.castView(view, R.id.iv_btn_tu, "field 'ivBtnTu'");
            viewIvBtnTu = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvTunum = finder.findRequiredViewAsType(source, R.id.tv_tunum, "field 'tvTunum'", TextView.class);
            // The back icon's click reaches onViewClicked, which finishes the activity; the
            // player's own back button is wired separately by the activity.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
            target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
            viewIvBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Last lookup; once the constructor returns, all 47 bound fields on the target are
            // set.
            target.rlVideoImg = finder.findRequiredViewAsType(source, R.id.rl_video_img, "field 'rlVideoImg'", RelativeLayout.class);
        }

        /**
         * Clears state in a fixed order: the target's fields first, then the listener on each
         * retained view, and finally the target reference itself, which marks the binding as used.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // target is nulled at the end of a completed unbind, so a second call lands here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // After this, activity code that still runs sees these view fields as null.
            target.tvName = null;
            target.tvWorksname = null;
            target.tvWorksprice = null;
            target.cbArrow = null;
            target.videoDetailTitle = null;
            target.videoDetailDes = null;
            target.tvPlaycount = null;
            target.itemDetail = null;
            target.rvFidelitylist = null;
            target.videoPlayer = null;
            target.tvFidelityTitle = null;
            target.llFidelity = null;
            target.collapsingToolbarLayout = null;
            target.mTabLayout = null;
            target.appBarLayout = null;
            target.rootLayout = null;
            target.vpContent = null;
            target.llComentvis = null;
            target.llGoshop = null;
            target.ivShare = null;
            target.ivVideocollect = null;
            target.ivVote = null;
            target.headLayout = null;
            target.tvCommenthint = null;
            target.llService = null;
            target.etHint = null;
            target.send = null;
            target.llWhole = null;
            target.ivCart = null;
            target.fragmentGoodsTvCount = null;
            target.cart = null;
            target.llCart = null;
            target.buttonAddcart = null;
            target.buttonShop = null;
            target.nsv = null;
            target.llWeixin = null;
            target.rlComment = null;
            target.ivBacktop = null;
            target.pbLoading = null;
            target.llQq = null;
            target.mTVVotenum = null;
            target.vpBanner = null;
            target.ivBtnVideo = null;
            target.ivBtnTu = null;
            target.tvTunum = null;
            target.ivBack = null;
            target.rlVideoImg = null;

            // Setting the listener to null removes from each view the anonymous listener that
            // captured target; the retained View field is then cleared as well.
            viewCbArrow.setOnClickListener(null);
            viewCbArrow = null;
            viewIvShare.setOnClickListener(null);
            viewIvShare = null;
            viewIvVideocollect.setOnClickListener(null);
            viewIvVideocollect = null;
            viewIvVote.setOnClickListener(null);
            viewIvVote = null;
            viewTvCommenthint.setOnClickListener(null);
            viewTvCommenthint = null;
            viewLlService.setOnClickListener(null);
            viewLlService = null;
            viewSend.setOnClickListener(null);
            viewSend = null;
            viewLlCart.setOnClickListener(null);
            viewLlCart = null;
            viewButtonAddcart.setOnClickListener(null);
            viewButtonAddcart = null;
            viewButtonShop.setOnClickListener(null);
            viewButtonShop = null;
            viewLlWeixin.setOnClickListener(null);
            viewLlWeixin = null;
            viewIvBacktop.setOnClickListener(null);
            viewIvBacktop = null;
            viewLlQq.setOnClickListener(null);
            viewLlQq = null;
            viewIvBtnVideo.setOnClickListener(null);
            viewIvBtnVideo = null;
            viewIvBtnTu.setOnClickListener(null);
            viewIvBtnTu = null;
            viewIvBack.setOnClickListener(null);
            viewIvBack = null;
            // Clearing the binding's own reference last releases the activity from this Unbinder
            // and arms the guard at the top of unbind.
            this.target = null;
        }
    }
}
