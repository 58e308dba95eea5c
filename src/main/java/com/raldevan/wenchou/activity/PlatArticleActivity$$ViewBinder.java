/*
 * Connects PlatArticleActivity's view fields and its shared click handler to the views in a finder
 * source, and can undo that later. bind creates an ArticleUnbinder, and its constructor does all
 * the work. For each required id it looks up the view and stores it on the activity. For six
 * clickable ids it also installs a debounced listener that forwards to target.onViewClicked. The
 * unbinder keeps the activity and those six views until unbind, which must be called at most once
 * and clears both the activity's fields and the listeners.
 */
package com.raldevan.wenchou.activity;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.raldevan.wenchou.utils.HeartLayout;

public class PlatArticleActivity$$ViewBinder<T extends PlatArticleActivity> implements ViewBinder<T> {
  /**
   * The returned Unbinder is the only handle for undoing these bindings, so the caller must keep
   * it to call unbind later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ArticleUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity plus the six views that received click listeners, because unbind needs
   * those views again to detach their listeners after the activity's own fields have been nulled.
   */
  protected static class ArticleUnbinder<T extends PlatArticleActivity> implements Unbinder {
    protected T target;

    private View viewIvBack;

    private View viewAnswerQuestion;

    private View viewTvArticleZan;

    private View viewTvArticleComment;

    private View viewTvArticleShare;

    private View viewTvExceptional;

    protected ArticleUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and method and is used in the error raised when the
      // id is missing from the source, so a layout without this view fails here instead of leaving
      // a null field.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      // castView casts to the type of the target field, so a layout whose iv_back has another view
      // type fails at this step.
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      // Kept so unbind can remove this view's listener.
      viewIvBack = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks, and every bound click id calls
      // the same onViewClicked, which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Views without a click handler only need a typed lookup, so findRequiredViewAsType fetches
      // and casts in one step.
      target.rlCyTitle = finder.findRequiredViewAsType(source, R.id.rl_cy_title, "field 'rlCyTitle'", RelativeLayout.class);
      target.authorPic = finder.findRequiredViewAsType(source, R.id.author_pic, "field 'authorPic'", CircleImageView.class);
      target.authorName = finder.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
      target.foucsNum = finder.findRequiredViewAsType(source, R.id.foucs_num, "field 'foucsNum'", TextView.class);
      target.answerNum = finder.findRequiredViewAsType(source, R.id.answer_num, "field 'answerNum'", TextView.class);
      target.praiseStar = finder.findRequiredViewAsType(source, R.id.praise_star, "field 'praiseStar'", TextView.class);
      target.ratingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", StarBar.class);
      view = finder.findRequiredView(source, R.id.answer_question, "field 'answerQuestion' and method 'onViewClicked'");
      target.answerQuestion = finder.castView(view, R.id.answer_question, "field 'answerQuestion'");
      viewAnswerQuestion = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvCyTitle = finder.findRequiredViewAsType(source, R.id.tv_cy_title, "field 'tvCyTitle'", TextView.class);
      target.tvCyTime = finder.findRequiredViewAsType(source, R.id.tv_cy_time, "field 'tvCyTime'", TextView.class);
      target.tvArticle = finder.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
      target.llCy = finder.findRequiredViewAsType(source, R.id.ll_cy, "field 'llCy'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_article_zan, "field 'tvArticleZan' and method 'onViewClicked'");
      target.tvArticleZan = finder.castView(view, R.id.tv_article_zan, "field 'tvArticleZan'");
      viewTvArticleZan = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_article_comment, "field 'tvArticleComment' and method 'onViewClicked'");
      target.tvArticleComment = finder.castView(view, R.id.tv_article_comment, "field 'tvArticleComment'");
      viewTvArticleComment = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_article_share, "field 'tvArticleShare' and method 'onViewClicked'");
      target.tvArticleShare = finder.castView(view, R.id.tv_article_share, "field 'tvArticleShare'");
      viewTvArticleShare = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.llCyBottom = finder.findRequiredViewAsType(source, R.id.ll_cy_bottom, "field 'llCyBottom'", LinearLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_pic, "field 'recyclerView'", RecyclerView.class);
      target.rlCyUser = finder.findRequiredViewAsType(source, R.id.rl_cy_user, "field 'rlCyUser'", RelativeLayout.class);
      // The HeartLayout behind id ll_cy_right_zan is stored in the activity field named
      // linearLayout, and the description string carries that field name.
      target.linearLayout = finder.findRequiredViewAsType(source, R.id.ll_cy_right_zan, "field 'linearLayout'", HeartLayout.class);
      view = finder.findRequiredView(source, R.id.tv_exceptional, "field 'tv_exceptional' and method 'onViewClicked'");
      target.tv_exceptional = finder.castView(view, R.id.tv_exceptional, "field 'tv_exceptional'");
      viewTvExceptional = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      // Copied to a local so the null check and all the clearing below use one reference.
      T target = this.target;
      // The last step of unbind nulls target, so a second call lands here and throws instead of
      // touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field drops the activity's references into the view hierarchy; any
      // later use of these fields in the activity sees null.
      target.ivBack = null;
      target.rlCyTitle = null;
      target.authorPic = null;
      target.authorName = null;
      target.title = null;
      target.foucsNum = null;
      target.answerNum = null;
      target.praiseStar = null;
      target.ratingBar = null;
      target.answerQuestion = null;
      target.tvCyTitle = null;
      target.tvCyTime = null;
      target.tvArticle = null;
      target.llCy = null;
      target.tvArticleZan = null;
      target.tvArticleComment = null;
      target.tvArticleShare = null;
      target.llCyBottom = null;
      target.recyclerView = null;
      target.rlCyUser = null;
      target.linearLayout = null;
      target.tv_exceptional = null;

      // Listeners are removed through the saved views, not the activity fields, because those
      // fields were nulled just above; each anonymous listener holds the target, so an attached
      // one would keep the activity reachable from its view.
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewAnswerQuestion.setOnClickListener(null);
      viewAnswerQuestion = null;
      viewTvArticleZan.setOnClickListener(null);
      viewTvArticleZan = null;
      viewTvArticleComment.setOnClickListener(null);
      viewTvArticleComment = null;
      viewTvArticleShare.setOnClickListener(null);
      viewTvArticleShare = null;
      viewTvExceptional.setOnClickListener(null);
      viewTvExceptional = null;

      // Cleared last, so from here the unbinder holds no reference to the activity and any repeat
      // call throws.
      this.target = null;
    }
  }
}
