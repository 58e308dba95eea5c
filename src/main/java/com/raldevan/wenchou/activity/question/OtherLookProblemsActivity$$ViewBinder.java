/*
 * Connects the OtherLookProblemsActivity layout to the activity's fields and routes four clickable
 * views to its onViewClicked. createUnbinder builds an ActivityBinding, whose constructor finds
 * each view by id and assigns the matching field. For back_per_info, tv_follow, btn_look and
 * id_recorder_length, it also remembers the view and sets a click listener that calls
 * target.onViewClicked(v). unbind reverses this: it nulls every field, removes the four listeners
 * from the remembered views, and then drops the target.
 */
package com.raldevan.wenchou.activity.question;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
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

public class OtherLookProblemsActivity$$ViewBinder<T extends OtherLookProblemsActivity>
        implements ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind on the activity; the Unbinder that comes back must be kept to
   * clear the bindings.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder,
      final T target, Object source) {
    return new ActivityBinding<>(target, finder, source);
  }

  /**
   * The four private View fields let unbind remove listeners even after the matching activity
   * fields have been set to null.
   */
  protected static class ActivityBinding<T extends OtherLookProblemsActivity> implements Unbinder {
    private View viewBackPerInfo;

    private View viewBtnLook;

    private View viewIdRecorderLength;

    private View viewTvFollow;

    protected T target;

    /**
     * The target parameter is final because the anonymous listeners below capture it and call back
     * into it. Any required id missing from the activity layout, or with the wrong view type,
     * makes this constructor throw, using the quoted description in the message.
     */
    protected ActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
      target.titlePic = finder.findRequiredViewAsType(source, R.id.title_pic, "field 'titlePic'", ImageView.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      View view;
      // For a view that needs both a field and a click handler, the lookup is split.
      // findRequiredView fetches it untyped, castView then checks the type, and the same instance
      // is kept for removing the listener later.
      view = finder.findRequiredView(source, R.id.back_per_info, "field 'backPerInfo' and method 'onViewClicked'");
      target.backPerInfo = (RelativeLayout) finder.castView(view, R.id.back_per_info, "field 'backPerInfo'");
      viewBackPerInfo = view;
      // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
      // quick double tap reaches onViewClicked once. onViewClicked tells the four views apart by
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.titleLayout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
      target.ivQuestion = finder.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
      target.tvQuestionName = finder.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
      target.tvQuestionTime = finder.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tvQuestionTime'", TextView.class);
      target.tvQuestion = finder.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
      target.ivHeadIcon = finder.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", CircleImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvJob = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
      // The follow view gets the same pattern, so a tap on it also ends up in onViewClicked and is
      // handled by its tv_follow case.
      view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
      target.tvFollow = (TextView) finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
      viewTvFollow = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvAnswerText = finder.findRequiredViewAsType(source, R.id.tv_answer_text, "field 'tvAnswerText'", TextView.class);
      // btn_look is cast to Button, so its layout entry must be a Button or a subclass of one.
      view = finder.findRequiredView(source, R.id.btn_look, "field 'btnLook' and method 'onViewClicked'");
      target.btnLook = (Button) finder.castView(view, R.id.btn_look, "field 'btnLook'");
      viewBtnLook = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
      target.llAnswerLook = finder.findRequiredViewAsType(source, R.id.ll_answer_look, "field 'llAnswerLook'", LinearLayout.class);
      target.llComment = finder.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
      // mProgressBar is bound to pb_loading as a LinearLayout, so the loading indicator must be
      // laid out as that type.
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", LinearLayout.class);
      target.rlAnswer = finder.findRequiredViewAsType(source, R.id.ll_answer, "field 'rlAnswer'", RelativeLayout.class);
      target.nsv_whole = finder.findRequiredViewAsType(source, R.id.nsv_whole, "field 'nsv_whole'", NestedScrollView.class);
      target.rlWhole = finder.findRequiredViewAsType(source, R.id.rl_whole, "field 'rlWhole'", RelativeLayout.class);
      // The recorder bar is the fourth clickable view; onViewClicked uses it to start voice
      // playback.
      view = finder.findRequiredView(source, R.id.id_recorder_length, "field 'idRecorderLength' and method 'onViewClicked'");
      target.idRecorderLength = (LinearLayout) finder.castView(view, R.id.id_recorder_length, "field 'idRecorderLength'");
      viewIdRecorderLength = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.idRecorderTime = finder.findRequiredViewAsType(source, R.id.id_recorder_time, "field 'idRecorderTime'", TextView.class);
      // idRecorderAnim is typed only as View, so the lookup checks presence but not type.
      target.idRecorderAnim = finder.findRequiredView(source, R.id.id_recorder_anim, "field 'idRecorderAnim'");
      target.rbStar = finder.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", StarBar.class);
      target.tvCommentText = finder.findRequiredViewAsType(source, R.id.tv_comment_text, "field 'tvCommentText'", TextView.class);
      // ll_comment is bound to ll_comment_star, while llComment above is bound to ll_comment; the
      // two fields point at different views.
      target.ll_comment = finder.findRequiredViewAsType(source, R.id.ll_comment_star, "field 'll_comment'", LinearLayout.class);
      target.iv_scoring_rules = finder.findRequiredViewAsType(source, R.id.iv_scoring_rules, "field 'iv_scoring_rules'", ImageView.class);
    }

    /**
     * A call after the bindings are cleared throws. Fields are nulled before the listeners are
     * removed, which is why the listener views are stored apart from the fields.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleName = null;
      target.titlePic = null;
      target.ivBack = null;
      target.backPerInfo = null;
      target.titleRightBtn = null;
      target.titleLayout = null;
      target.ivQuestion = null;
      target.tvQuestionName = null;
      target.tvQuestionTime = null;
      target.tvQuestion = null;
      target.ivHeadIcon = null;
      target.tvName = null;
      target.tvJob = null;
      target.tvFollow = null;
      target.tvAnswerText = null;
      target.btnLook = null;
      target.tvComment = null;
      target.llAnswerLook = null;
      target.llComment = null;
      target.mProgressBar = null;
      target.rlAnswer = null;
      target.nsv_whole = null;
      target.rlWhole = null;
      target.idRecorderLength = null;
      target.idRecorderTime = null;
      target.idRecorderAnim = null;
      target.rbStar = null;
      target.tvCommentText = null;
      target.ll_comment = null;
      target.iv_scoring_rules = null;

      // Removing the listener drops the anonymous class that holds the activity, so the view no
      // longer refers to it.
      viewBackPerInfo.setOnClickListener(null);
      viewBackPerInfo = null;
      viewTvFollow.setOnClickListener(null);
      viewTvFollow = null;
      viewBtnLook.setOnClickListener(null);
      viewBtnLook = null;
      viewIdRecorderLength.setOnClickListener(null);
      viewIdRecorderLength = null;

      // Clearing the target last marks this binding as used, so a repeat unbind fails at the null
      // check.
      this.target = null;
    }
  }
}
