/*
 * Connects LookProblemsActivity's widget fields and its single click handler to the views of an
 * inflated layout, and later disconnects them. bind hands the work to ActivityUnbinder, whose
 * constructor looks up each view by resource id, casts it to the field's type and stores it on the
 * target. Six views also get a debouncing click listener that forwards to target.onViewClicked.
 * The unbinder keeps its own references to those six views so that unbind can remove their
 * listeners after nulling every target field, and unbind may run only once per binding.
 */
package com.raldevan.wenchou.activity.question;

import android.support.v4.widget.NestedScrollView;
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
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.Views.StarBar;

/**
 * Entry point, called with the activity as target; source is what finder searches, and the
 * returned Unbinder is the only handle that can undo the binding.
 */
public class LookProblemsActivity$$ViewBinder<T extends LookProblemsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the click-wired views between construction and unbind; every lookup
   * happens in the constructor, so a missing or wrongly typed view fails there rather than on
   * first use.
   */
  protected static class ActivityUnbinder<T extends LookProblemsActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * This and the next five fields keep the six views that carry click listeners, so unbind can
     * detach them without going through the target, whose fields it clears first.
     */
    private View btnCommentView;

    private View ivScoringRulesView;

    private View ivRewardView;

    private View tvFollowView;

    private View idRecorderLengthView;

    /**
     * back_per_info has no target field, so this reference is the only path to its listener.
     */
    private View backPerInfoView;

    protected ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each click-wired view: it is found once, cast into the target field, remembered
      // here, and given its listener, in that order.
      View view;
      // findRequiredViewAsType throws if the id is absent from source or the view is not of the
      // given class; the quoted text names the field in that error.
      target.titleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
      target.ivHeadIcon = finder.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", CircleImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvJob = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
      target.tvQuestionName = finder.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
      target.tvQuestionTime = finder.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tvQuestionTime'", TextView.class);
      // The description names both the field and the method because this one lookup serves both
      // bindings.
      view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
      target.tvFollow = (TextView) finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
      tvFollowView = view;
      // Every listener forwards to the same target.onViewClicked, which tells views apart by
      // getId; DebouncingOnClickListener drops a second click that arrives before it has
      // re-enabled itself on the main thread.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvQuestion = finder.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
      target.ivAnswer = finder.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
      target.tvAnswerName = finder.findRequiredViewAsType(source, R.id.tv_answer_name, "field 'tvAnswerName'", TextView.class);
      target.tvAnswerTime = finder.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
      target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
      target.tvAnswerText = finder.findRequiredViewAsType(source, R.id.tv_answer_text, "field 'tvAnswerText'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_reward, "field 'ivReward' and method 'onViewClicked'");
      target.ivReward = (ImageView) finder.castView(view, R.id.iv_reward, "field 'ivReward'");
      ivRewardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_scoring_rules, "field 'ivScoringRules' and method 'onViewClicked'");
      target.ivScoringRules = (ImageView) finder.castView(view, R.id.iv_scoring_rules, "field 'ivScoringRules'");
      ivScoringRulesView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.rbStar = finder.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", StarBar.class);
      target.tvCommentText = finder.findRequiredViewAsType(source, R.id.tv_comment_text, "field 'tvCommentText'", TextView.class);
      target.tvNoAnswerName = finder.findRequiredViewAsType(source, R.id.tv_no_answer_name, "field 'tvNoAnswerName'", TextView.class);
      target.tv_line_reward = finder.findRequiredViewAsType(source, R.id.tv_line_reward, "field 'tv_line_reward'", TextView.class);
      target.tv_line_star = finder.findRequiredViewAsType(source, R.id.tv_line_star, "field 'tv_line_star'", TextView.class);
      target.tv_line_comment = finder.findRequiredViewAsType(source, R.id.tv_line_comment, "field 'tv_line_comment'", TextView.class);
      target.tv_line_btn_comment = finder.findRequiredViewAsType(source, R.id.tv_line_btn_comment, "field 'tv_line_btn_comment'", TextView.class);
      target.et_comment = finder.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
      // Field and id names differ here: rlAnswer comes from ll_answer and rlNoAnswer from
      // ll__no_answer, both cast to RelativeLayout.
      target.rlAnswer = finder.findRequiredViewAsType(source, R.id.ll_answer, "field 'rlAnswer'", RelativeLayout.class);
      target.rlNoAnswer = finder.findRequiredViewAsType(source, R.id.ll__no_answer, "field 'rlNoAnswer'", RelativeLayout.class);
      target.llComment = finder.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
      target.llCommentStar = finder.findRequiredViewAsType(source, R.id.ll_comment_star, "field 'llCommentStar'", LinearLayout.class);
      target.llReward = finder.findRequiredViewAsType(source, R.id.ll_reward, "field 'llReward'", LinearLayout.class);
      target.rlWhole = finder.findRequiredViewAsType(source, R.id.rl_whole, "field 'rlWhole'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onViewClicked'");
      target.btnComment = (Button) finder.castView(view, R.id.btn_comment, "field 'btnComment'");
      btnCommentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.nsv_whole = finder.findRequiredViewAsType(source, R.id.nsv_whole, "field 'nsv_whole'", NestedScrollView.class);
      // mProgressBar is a LinearLayout, not a ProgressBar; the loading overlay is toggled only
      // through its visibility.
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.id_recorder_length, "field 'idRecorderLength' and method 'onViewClicked'");
      target.idRecorderLength = (LinearLayout) finder.castView(view, R.id.id_recorder_length, "field 'idRecorderLength'");
      idRecorderLengthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.idRecorderTime = finder.findRequiredViewAsType(source, R.id.id_recorder_time, "field 'idRecorderTime'", TextView.class);
      // Bound as a plain View so the activity can swap its background drawable; the activity later
      // reassigns this field itself.
      target.idRecorderAnim = finder.findRequiredView(source, R.id.id_recorder_anim, "field 'idRecorderAnim'");
      // Only a click handler is bound for back_per_info; no target field receives the view.
      view = finder.findRequiredView(source, R.id.back_per_info, "method 'onViewClicked'");
      backPerInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      // Local copy so the null check and all the clearing below use the same reference.
      T target = this.target;
      // Guards against unbinding twice: the first call ends by nulling this.target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing every field drops the activity's references to the view tree, so the views are
      // not kept alive through the activity.
      target.titleName = null;
      target.ivHeadIcon = null;
      target.tvName = null;
      target.tvJob = null;
      target.tvQuestionName = null;
      target.tvQuestionTime = null;
      target.tvFollow = null;
      target.tvQuestion = null;
      target.ivAnswer = null;
      target.tvAnswerName = null;
      target.tvAnswerTime = null;
      target.tvComment = null;
      target.tvAnswerText = null;
      target.ivReward = null;
      target.ivScoringRules = null;
      target.rbStar = null;
      target.tvCommentText = null;
      target.tvNoAnswerName = null;
      target.tv_line_reward = null;
      target.tv_line_star = null;
      target.tv_line_comment = null;
      target.tv_line_btn_comment = null;
      target.et_comment = null;
      target.rlAnswer = null;
      target.rlNoAnswer = null;
      target.llComment = null;
      target.llCommentStar = null;
      target.llReward = null;
      target.rlWhole = null;
      target.btnComment = null;
      target.nsv_whole = null;
      target.mProgressBar = null;
      target.idRecorderLength = null;
      target.idRecorderTime = null;
      target.idRecorderAnim = null;

      // Listeners are detached through the remembered views, not target fields, because those were
      // nulled above; each anonymous listener holds the target, so leaving it attached would keep
      // the activity reachable from the views.
      tvFollowView.setOnClickListener(null);
      tvFollowView = null;
      ivRewardView.setOnClickListener(null);
      ivRewardView = null;
      ivScoringRulesView.setOnClickListener(null);
      ivScoringRulesView = null;
      btnCommentView.setOnClickListener(null);
      btnCommentView = null;
      idRecorderLengthView.setOnClickListener(null);
      idRecorderLengthView = null;
      backPerInfoView.setOnClickListener(null);
      backPerInfoView = null;

      // Done last, so the guard above fires on any later call.
      this.target = null;
    }
  }
}
