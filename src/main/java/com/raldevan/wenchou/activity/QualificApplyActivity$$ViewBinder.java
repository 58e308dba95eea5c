/*
 * Binds QualificApplyActivity's layout views to its fields and routes its clickable views to the
 * activity's onClick, then undoes all of this on request. bind hands off to createUnbinder, which
 * builds an ActivityUnbinder; its constructor does every lookup, cast and listener attachment in
 * one pass over the activity's view source. The returned Unbinder is the only handle that keeps
 * the clickable views, so it is what later detaches their listeners and clears the activity's
 * fields. unbind may run only once per binding: the target reference doubles as the "still bound"
 * flag.
 */
package com.raldevan.wenchou.activity;

import android.view.View;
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
import com.raldevan.wenchou.Views.dropdownmenu.view.DropdownButton;
import com.raldevan.wenchou.Views.dropdownmenu.view.DropdownColumnView;

/**
 * Activity绑定类<br>
 */
public class QualificApplyActivity$$ViewBinder<T extends QualificApplyActivity>
        implements ViewBinder<T> {

    /**
     * Entry point the binding framework calls; it returns the unbinder the caller must keep and
     * call once to release the views.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return createUnbinder(finder, target, source);
    }

    /**
     * create Unbinder
     *
     * @param finder finder
     * @param target Activity
     * @param source View、Dialog、Activity
     */
    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        // A fresh unbinder is built on every call, so each bind has its own record of views to
        // detach.
        return new ActivityUnbinder<>(target, finder, source);
    }

    /**
     * Simple activity unbind
     */
    protected static class ActivityUnbinder<T extends QualificApplyActivity>
            implements Unbinder {
        /**
         * Non-null from construction until unbind finishes; unbind checks it to reject a second
         * call and clears it as its last step.
         */
        protected T target;

        /**
         * Holds the ten views that get click listeners, so unbind can detach those listeners even
         * after the activity's own fields are nulled.
         */
        private View titleRightView;
        private View backPerInfoView;
        private View takeIdCardPosView;
        private View takeIdCardNegView;
        private View takeIdCardPerView;
        private View takeIdCardCertView;
        private View tvServiceView;
        private View btnApplyView;
        private View btnApplyAgainView;
        private View tvFilterView;

        /**
         * All lookups happen here, in layout-field order. If a view is missing, the required-view
         * lookup throws, using the quoted field description in its message, and binding stops.
         * This leaves the fields assigned so far set and the rest null.
         */
        protected ActivityUnbinder(final T target, Finder finder,
                                   Object source) {
            this.target = target;

            // Finds the view and casts it to the requested class in one step. A wrong view type in
            // the layout fails here rather than later in activity code.
            target.mBottomLayout = finder.findRequiredViewAsType(source,
                    R.id.rl_bottom, "field 'mBottomLayout'",
                    RelativeLayout.class);
            target.mTitleName = finder.findRequiredViewAsType(source, R.id.title_name,
                    "field 'mTitleName'", TextView.class);
            // Clickable views are fetched untyped first so the same instance can be cast for the
            // field, stored for unbind and given a listener.
            View title_right_btnView = finder.findRequiredView(source,
                    R.id.title_right_btn, "field 'mTitleRight' and method 'onClick'");
            target.mTitleRight = (TextView) finder.castView(title_right_btnView,
                    R.id.title_right_btn, "field 'mTitleRight'");
            titleRightView = title_right_btnView;
            // The debouncing listener collapses rapid repeated taps into one delivery, so a double
            // tap does not run onClick twice.
            title_right_btnView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Every clickable view forwards to the same onClick; the activity tells them
                    // apart by the view id.
                    target.onClick(v);
                }
            });
            View back_per_infoView = finder.findRequiredView(source,
                    R.id.back_per_info, "field 'mBackPerInfo' and method 'onClick'");
            target.mBackPerInfo = (RelativeLayout) finder.castView(back_per_infoView,
                    R.id.back_per_info, "field 'mBackPerInfo'");
            backPerInfoView = back_per_infoView;
            back_per_infoView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.mEdtName = finder.findRequiredViewAsType(source, R.id.edt_name,
                    "field 'mEdtName'", EditText.class);
            target.mEdtIdCard = finder.findRequiredViewAsType(source,
                    R.id.edt_id_card, "field 'mEdtIdCard'", EditText.class);
            target.mEditPosition = finder.findRequiredViewAsType(source,
                    R.id.edit_position, "field 'mEditPosition'", EditText.class);
            target.mEdtCompany = finder.findRequiredViewAsType(source,
                    R.id.edt_company, "field 'mEdtCompany'", EditText.class);
            target.mImgvIdCardPos = finder.findRequiredViewAsType(source,
                    R.id.imgv_id_card_pos, "field 'mImgvIdCardPos'", ImageView.class);
            target.mImgvIdCardNeg = finder.findRequiredViewAsType(source,
                    R.id.imgv_id_card_neg, "field 'mImgvIdCardNeg'", ImageView.class);
            target.mImgvIdCardPer = finder.findRequiredViewAsType(source,
                    R.id.imgv_id_card_per, "field 'mImgvIdCardPer'", ImageView.class);
            target.mImgvIdCardCertificate = finder.findRequiredViewAsType(source,
                    R.id.imgv_id_card_certificate, "field 'mImgvIdCardCertificate'", ImageView.class);
            // The four photo tiles share one pattern. The tapped tile only decides which photo
            // slot the activity fills next.
            View take_id_card_posView = finder.findRequiredView(source,
                    R.id.take_id_card_pos, "field 'mTakeIdCardPos' and method 'onClick'");
            target.mTakeIdCardPos = (RelativeLayout) finder.castView(take_id_card_posView,
                    R.id.take_id_card_pos, "field 'mTakeIdCardPos'");
            takeIdCardPosView = take_id_card_posView;
            take_id_card_posView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            View take_id_card_negView = finder.findRequiredView(source,
                    R.id.take_id_card_neg, "field 'mTakeIdCardNeg' and method 'onClick'");
            target.mTakeIdCardNeg = (RelativeLayout) finder.castView(take_id_card_negView,
                    R.id.take_id_card_neg, "field 'mTakeIdCardNeg'");
            takeIdCardNegView = take_id_card_negView;
            take_id_card_negView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            View take_id_card_perView = finder.findRequiredView(source,
                    R.id.take_id_card_per, "field 'mTakeIdCardPer' and method 'onClick'");
            target.mTakeIdCardPer = (RelativeLayout) finder.castView(take_id_card_perView,
                    R.id.take_id_card_per, "field 'mTakeIdCardPer'");
            takeIdCardPerView = take_id_card_perView;
            take_id_card_perView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            View take_id_card_certificateView = finder.findRequiredView(source,
                    R.id.take_id_card_certificate, "field 'mTakeIdCardCertificate' and method 'onClick'");
            target.mTakeIdCardCertificate = (RelativeLayout) finder.castView(take_id_card_certificateView,
                    R.id.take_id_card_certificate,
                    "field 'mTakeIdCardCertificate'");
            takeIdCardCertView = take_id_card_certificateView;
            take_id_card_certificateView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // The agreement checkbox gets no listener; its checked state is only read when the
            // apply button is pressed.
            target.mCbAgree = finder.findRequiredViewAsType(source,
                    R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
            View tv_serviceView = finder.findRequiredView(source,
                    R.id.tv_service, "field 'mTvService' and method 'onClick'");
            target.mTvService = (TextView) finder.castView(tv_serviceView,
                    R.id.tv_service, "field 'mTvService'");
            tvServiceView = tv_serviceView;
            tv_serviceView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            View btn_applyView = finder.findRequiredView(source,
                    R.id.btn_apply, "field 'mBtnApply' and method 'onClick'");
            target.mBtnApply = (TextView) finder.castView(btn_applyView,
                    R.id.btn_apply, "field 'mBtnApply'");
            btnApplyView = btn_applyView;
            btn_applyView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            View btn_apply_againView = finder.findRequiredView(source,
                    R.id.btn_apply_again, "field 'mBtnApplyAgain' and method 'onClick'");
            target.mBtnApplyAgain = (TextView) finder.castView(btn_apply_againView,
                    R.id.btn_apply_again, "field 'mBtnApplyAgain'");
            btnApplyAgainView = btn_apply_againView;
            btn_apply_againView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.mBottomLayoutApply = finder.findRequiredViewAsType(source,
                    R.id.bottom_layout_apply, "field 'mBottomLayoutApply'",
                    LinearLayout.class);
            target.mLlCardPos = finder.findRequiredViewAsType(source,
                    R.id.ll_id_card_pos, "field 'mLlCardPos'", LinearLayout.class);
            target.mLlCardNeg = finder.findRequiredViewAsType(source,
                    R.id.ll_id_card_neg, "field 'mLlCardNeg'", LinearLayout.class);
            target.mLlCardPer = finder.findRequiredViewAsType(source,
                    R.id.ll_id_card_per, "field 'mLlCardPer'", LinearLayout.class);
            target.mLlCardCertificate = finder.findRequiredViewAsType(source,
                    R.id.ll_id_card_certificate, "field 'mLlCardCertificate'",
                    LinearLayout.class);
            // The loading indicator is bound as a LinearLayout, so the layout element behind this
            // id must be one, or the typed lookup throws.
            target.mPbLoading = finder.findRequiredViewAsType(source,
                    R.id.pb_loading, "field 'mPbLoading'", LinearLayout.class);
            // The dropdown button and column are bound here as well as being marked for the
            // dropdown library's own injector in the activity.
            target.mBtnTyp1 = finder.findRequiredViewAsType(source,
                    R.id.btnTyp1, "field 'mBtnTyp1'", DropdownButton.class);
            View tv_filterView = finder.findRequiredView(source,
                    R.id.tv_filter, "field 'mTvFilter' and method 'onClick'");
            target.mTvFilter = (TextView) finder.castView(tv_filterView,
                    R.id.tv_filter, "field 'mTvFilter'");
            tvFilterView = tv_filterView;
            tv_filterView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.mIgvBtn1 = finder.findRequiredViewAsType(source,
                    R.id.imgv_btn1, "field 'mIgvBtn1'", ImageView.class);
            target.mLvType1 = finder.findRequiredViewAsType(source,
                    R.id.lvType1, "field 'mLvType1'", DropdownColumnView.class);
            // The mask field is a plain View, so it needs no cast and is fetched with the untyped
            // lookup.
            target.mMask = finder.findRequiredView(source,
                    R.id.mask, "field 'mMask'");
        }

        /**
         * Releases the binding: nulls each bound field on the activity, detaches the ten click
         * listeners, then drops the target.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind, or one after a failed constructor left the target unset, ends here
            // with an exception.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");

            // Fields are nulled so the activity no longer references its views once its layout is
            // gone.
            target.mBottomLayout = null;
            target.mTitleName = null;
            target.mTitleRight = null;
            target.mBackPerInfo = null;
            target.mEdtName = null;
            target.mEdtIdCard = null;
            target.mEditPosition = null;
            target.mEdtCompany = null;
            target.mImgvIdCardPos = null;
            target.mImgvIdCardNeg = null;
            target.mImgvIdCardPer = null;
            target.mImgvIdCardCertificate = null;
            target.mTakeIdCardPos = null;
            target.mTakeIdCardNeg = null;
            target.mTakeIdCardPer = null;
            target.mTakeIdCardCertificate = null;
            target.mCbAgree = null;
            target.mTvService = null;
            target.mBtnApply = null;
            target.mBtnApplyAgain = null;
            target.mBottomLayoutApply = null;
            target.mLlCardPos = null;
            target.mLlCardNeg = null;
            target.mLlCardPer = null;
            target.mLlCardCertificate = null;
            target.mPbLoading = null;
            target.mBtnTyp1 = null;
            target.mTvFilter = null;
            target.mIgvBtn1 = null;
            target.mLvType1 = null;
            target.mMask = null;

            // Clearing each listener breaks the view-to-listener-to-activity reference chain the
            // anonymous listeners created.
            titleRightView.setOnClickListener(null);
            titleRightView = null;
            backPerInfoView.setOnClickListener(null);
            backPerInfoView = null;
            takeIdCardPosView.setOnClickListener(null);
            takeIdCardPosView = null;
            takeIdCardNegView.setOnClickListener(null);
            takeIdCardNegView = null;
            takeIdCardPerView.setOnClickListener(null);
            takeIdCardPerView = null;
            takeIdCardCertView.setOnClickListener(null);
            takeIdCardCertView = null;
            tvServiceView.setOnClickListener(null);
            tvServiceView = null;
            btnApplyView.setOnClickListener(null);
            btnApplyView = null;
            btnApplyAgainView.setOnClickListener(null);
            btnApplyAgainView = null;
            tvFilterView.setOnClickListener(null);
            tvFilterView = null;

            // Cleared last so a throw partway through would leave the binding marked as still
            // active.
            this.target = null;
        }

    }

}
