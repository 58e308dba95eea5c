/*
 * Connects an article holder to the eighteen views of its row layout and later releases them. bind
 * hands the finder, holder and root source to a new ArticleHolderBinding. Its constructor looks up
 * each view by resource id and stores it in the matching holder field. unbind nulls those same
 * fields and then drops the holder, so a binding can be cleared only once.
 */
package com.raldevan.wenchou.adapter.platformadapter;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.Views.FolderTextView;
import com.raldevan.wenchou.Views.StarBar;
import com.raldevan.wenchou.utils.HeartLayout;

public class MyAdapter$ArticleHolder$$ViewBinder<T extends MyAdapter.ArticleHolder> implements ViewBinder<T> {
  /**
   * Returns the Unbinder the caller keeps. All lookups happen eagerly inside this call, so the
   * holder's fields are set once it returns.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ArticleHolderBinding<>(target, finder, source);
  }

  /**
   * Holds the holder between bind and unbind; a null target marks the binding as already cleared.
   */
  protected static class ArticleHolderBinding<T extends MyAdapter.ArticleHolder> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required. Butter Knife raises an error naming the quoted field if the id is
     * absent from source or the view is not of the given class, so the row layout must contain all
     * eighteen ids with these types.
     */
    protected ArticleHolderBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.mAuthorPic = finder.findRequiredViewAsType(source, R.id.author_pic, "field 'mAuthorPic'", CircleImageView.class);
      target.mAuthorName = finder.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
      target.mFoucsNum = finder.findRequiredViewAsType(source, R.id.foucs_num, "field 'mFoucsNum'", TextView.class);
      target.mAnswerNum = finder.findRequiredViewAsType(source, R.id.answer_num, "field 'mAnswerNum'", TextView.class);
      target.mRatingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", StarBar.class);
      target.mAQion = finder.findRequiredViewAsType(source, R.id.answer_question, "field 'mAQion'", TextView.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvCyTitle = finder.findRequiredViewAsType(source, R.id.tv_cy_title, "field 'tvCyTitle'", TextView.class);
      target.tvArticle = finder.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", FolderTextView.class);
      target.tvArticleZan = finder.findRequiredViewAsType(source, R.id.tv_article_zan, "field 'tvArticleZan'", TextView.class);
      target.tvArticleComment = finder.findRequiredViewAsType(source, R.id.tv_article_comment, "field 'tvArticleComment'", TextView.class);
      target.tvArticleShare = finder.findRequiredViewAsType(source, R.id.tv_article_share, "field 'tvArticleShare'", TextView.class);
      target.tvCyTime = finder.findRequiredViewAsType(source, R.id.tv_cy_time, "field 'tvCyTime'", TextView.class);
      // rv_image is the nested list that MyAdapter fills with a three-column image grid on each
      // bind.
      target.recyclerview = finder.findRequiredViewAsType(source, R.id.rv_image, "field 'recyclerview'", RecyclerView.class);
      target.rlName = finder.findRequiredViewAsType(source, R.id.head_name_layout, "field 'rlName'", RelativeLayout.class);
      target.linearLayout = finder.findRequiredViewAsType(source, R.id.ll_cy_right_zan, "field 'linearLayout'", HeartLayout.class);
      target.textView = finder.findRequiredViewAsType(source, R.id.tv_exceptional, "field 'textView'", TextView.class);
    }

    /**
     * Nulls every field the constructor set, so the holder stops pointing at the row's views. No
     * listeners were attached by this binding, so none need removing.
     */
    @Override public void unbind() {
      T target = this.target;
      // A second call throws, because the first call ends by nulling target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mAuthorPic = null;
      target.mAuthorName = null;
      target.mTitle = null;
      target.mFoucsNum = null;
      target.mAnswerNum = null;
      target.mRatingBar = null;
      target.mAQion = null;
      target.ivBack = null;
      target.tvCyTitle = null;
      target.tvArticle = null;
      target.tvArticleZan = null;
      target.tvArticleComment = null;
      target.tvArticleShare = null;
      target.tvCyTime = null;
      target.recyclerview = null;
      target.rlName = null;
      target.linearLayout = null;
      target.textView = null;

      // Marks this binding as cleared for the check at the top of unbind.
      this.target = null;
    }
  }
}
