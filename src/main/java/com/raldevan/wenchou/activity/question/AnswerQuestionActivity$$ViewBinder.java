/*
 * Binds the answer screen's views into an AnswerQuestionActivity and wires four clickable views to
 * its onViewClicked handler. bind casts the target and hands off to bindWith, which builds an
 * ActivityUnbinder; that unbinder's constructor does every lookup and listener setup against the
 * given source. The unbinder keeps the target plus its own references to the four clicked views,
 * so unbind can detach their listeners later. unbind works once per binding: it clears every bound
 * field, detaches the listeners, then nulls the target so a second call throws.
 */
package com.raldevan.wenchou.activity.question;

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

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.recorder.AudioRecorderButton;

public class AnswerQuestionActivity$$ViewBinder<T extends AnswerQuestionActivity> implements ViewBinder {
    @Override public Unbinder bind(Finder finder, Object target, Object source) {
        // The unchecked cast is what lets callers pass a plain Object; a target that is not an
        // AnswerQuestionActivity fails with ClassCastException when a typed field is assigned.
        return bindWith(finder, (T) target, source);
    }

    public Unbinder bindWith(Finder finder, T activity, Object source) {
        return new ActivityUnbinder<T>(activity, finder, source);
    }

    /**
     * Holds one binding's state between bind and unbind; a null target marks the binding as
     * already cleared.
     */
    protected static class ActivityUnbinder<T extends AnswerQuestionActivity> implements Unbinder {
        protected T target;

        /**
         * These four fields keep the views that received click listeners, apart from the
         * activity's fields, so the listeners can still be removed after those fields are set to
         * null.
         */
        private View backPerInfoView;

        private View recorderLengthView;

        private View refusingAnsweView;

        private View answeView;

        protected ActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Reused for each view that needs both a typed field and a listener: it is fetched
            // untyped first, then the same instance is cast for the field and given the listener.
            View view;
            target.titleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
            target.titlePic = finder.findRequiredViewAsType(source, R.id.title_pic, "field 'titlePic'", ImageView.class);
            target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
            // The description names both the field and the handler, so a missing view reports
            // every binding that depends on it.
            view = finder.findRequiredView(source, R.id.back_per_info, "field 'backPerInfo' and method 'onViewClicked'");
            target.backPerInfo = (RelativeLayout) finder.castView(view, R.id.back_per_info, "field 'backPerInfo'");
            backPerInfoView = view;
            // All four listeners go to the same onViewClicked, which tells the sources apart by
            // view id; the debouncing base class drops repeat clicks that arrive too close
            // together.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
            target.titleLayout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
            target.tvTiwen = finder.findRequiredViewAsType(source, R.id.tv_tiwen, "field 'tvTiwen'", TextView.class);
            target.ivQuestion = finder.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvJob = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
            target.tvAnswer = finder.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
            target.ivAnswer = finder.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
            target.etAnswer = finder.findRequiredViewAsType(source, R.id.et_answer, "field 'etAnswer'", EditText.class);
            target.mAudioRecorderButton = finder.findRequiredViewAsType(source, R.id.arb_voice_bt, "field 'mAudioRecorderButton'", AudioRecorderButton.class);
            // Kept as a plain View with no cast, so any view type under this id is accepted.
            target.idRecorderAnim = finder.findRequiredView(source, R.id.id_recorder_anim, "field 'idRecorderAnim'");
            view = finder.findRequiredView(source, R.id.id_recorder_length, "field 'idRecorderLength' and method 'onViewClicked'");
            target.idRecorderLength = (LinearLayout) finder.castView(view, R.id.id_recorder_length, "field 'idRecorderLength'");
            recorderLengthView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.idRecorderTime = finder.findRequiredViewAsType(source, R.id.id_recorder_time, "field 'idRecorderTime'", TextView.class);
            view = finder.findRequiredView(source, R.id.bt_refusing_answe, "field 'btRefusingAnswe' and method 'onViewClicked'");
            target.btRefusingAnswe = (Button) finder.castView(view, R.id.bt_refusing_answe, "field 'btRefusingAnswe'");
            refusingAnsweView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.bt_answe, "field 'btAnswe' and method 'onViewClicked'");
            target.btAnswe = (Button) finder.castView(view, R.id.bt_answe, "field 'btAnswe'");
            answeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // The loading container with id pb_loading lands in the field mDialog; the names
            // differ, so trace it by id.
            target.mDialog = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mDialog'", LinearLayout.class);
            target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
            target.tvDueTime = finder.findRequiredViewAsType(source, R.id.tv_due_time, "field 'tvDueTime'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is nulled at the end of unbind, so a repeated call throws here instead of
            // touching stale views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the activity's fields drops its references into the view tree; activity code
            // that reads these fields after unbind gets null.
            target.titleName = null;
            target.titlePic = null;
            target.ivBack = null;
            target.backPerInfo = null;
            target.titleRightBtn = null;
            target.titleLayout = null;
            target.tvTiwen = null;
            target.ivQuestion = null;
            target.tvName = null;
            target.tvJob = null;
            target.tvAnswer = null;
            target.ivAnswer = null;
            target.etAnswer = null;
            target.mAudioRecorderButton = null;
            target.idRecorderAnim = null;
            target.idRecorderLength = null;
            target.idRecorderTime = null;
            target.btRefusingAnswe = null;
            target.btAnswe = null;
            target.mDialog = null;
            target.tvMoney = null;
            target.tvDueTime = null;

            // Listeners are removed through the unbinder's own copies because the matching target
            // fields are already null; this also stops the anonymous listeners, which capture the
            // target, from keeping it reachable.
            backPerInfoView.setOnClickListener(null);
            backPerInfoView = null;
            recorderLengthView.setOnClickListener(null);
            recorderLengthView = null;
            refusingAnsweView.setOnClickListener(null);
            refusingAnsweView = null;
            answeView.setOnClickListener(null);
            answeView = null;

            this.target = null;
        }
    }
}
