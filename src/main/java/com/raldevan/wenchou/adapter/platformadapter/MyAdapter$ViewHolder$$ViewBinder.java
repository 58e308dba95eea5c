/*
 * Connects a video or voice holder to its row views and routes taps on eight of them to the
 * holder's onViewClicked. bind creates a ViewHolderBinding whose constructor fills the holder's
 * thirteen view fields by resource id. For each clickable view it also keeps the view in a private
 * field and attaches a debouncing listener that forwards the tapped view. unbind undoes both: it
 * nulls the holder fields, removes each listener through the kept view references, and then drops
 * the holder, after which a second unbind throws.
 */
package com.raldevan.wenchou.adapter.platformadapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.utils.HeartLayout;

import ijkvideoplayer.video.PlatVideoPlayer;

public class MyAdapter$ViewHolder$$ViewBinder<T extends MyAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * The lookups and listener setup all run inside this call; the returned Unbinder is what later
   * releases them.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewHolderBinding<>(target, finder, source);
  }

  protected static class ViewHolderBinding<T extends MyAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each view* field below holds one clicked view so that unbind can still reach it after the
     * holder's own fields are nulled.
     */
    private View viewTvAsk;

    private View viewTvCyHead;

    private View viewTvFocus;

    private View viewTvComment;

    private View viewTvCyShare;

    private View viewTvCyLike;

    private View viewTvExceptional;

    /**
     * The back image has no holder field, so this is the only reference the binding keeps to it.
     */
    private View viewImgvCyBack;

    /**
     * target is final so the anonymous listeners can call it. Those listeners keep a reference to
     * the holder until unbind removes them.
     */
    protected ViewHolderBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view: it is found once without a type, then cast for the field,
      // so one lookup serves both the field and the listener.
      View view;
      target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", PlatVideoPlayer.class);
      target.img_play = finder.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
      target.tvCyTitle = finder.findRequiredViewAsType(source, R.id.tv_cy_title, "field 'tvCyTitle'", AppCompatTextView.class);
      // The description names both field and method, so the error for a missing tv_ask view says
      // which binding needed it.
      view = finder.findRequiredView(source, R.id.tv_ask, "field 'tvAsk' and method 'onViewClicked'");
      // castView raises an error naming the field if the found view is not a TextView.
      target.tvAsk = (TextView) finder.castView(view, R.id.tv_ask, "field 'tvAsk'");
      viewTvAsk = view;
      // The debouncing listener ignores a click that lands right after another, so a double tap
      // reaches onViewClicked once. onViewClicked then tells the views apart by their id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cy_head, "field 'tvCyHead' and method 'onViewClicked'");
      target.tvCyHead = (CircleImageView) finder.castView(view, R.id.tv_cy_head, "field 'tvCyHead'");
      viewTvCyHead = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Plain lookups like this one get no listener and need no cleanup beyond nulling the field.
      target.cyName = finder.findRequiredViewAsType(source, R.id.cy_name, "field 'cyName'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onViewClicked'");
      target.tvFocus = (TextView) finder.castView(view, R.id.tv_focus, "field 'tvFocus'");
      viewTvFocus = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
      target.tvComment = (TextView) finder.castView(view, R.id.tv_comment, "field 'tvComment'");
      viewTvComment = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cy_share, "field 'tvCyShare' and method 'onViewClicked'");
      target.tvCyShare = (TextView) finder.castView(view, R.id.tv_cy_share, "field 'tvCyShare'");
      viewTvCyShare = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cy_like, "field 'tvCyLike' and method 'onViewClicked'");
      target.tvCyLike = (TextView) finder.castView(view, R.id.tv_cy_like, "field 'tvCyLike'");
      viewTvCyLike = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvVoiceTime = finder.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
      target.linearLayout = finder.findRequiredViewAsType(source, R.id.ll_cy_right_zan, "field 'linearLayout'", HeartLayout.class);
      // The holder calls this field textView while its id is tv_exceptional; taps still reach
      // onViewClicked carrying the tv_exceptional id.
      view = finder.findRequiredView(source, R.id.tv_exceptional, "field 'textView' and method 'onViewClicked'");
      target.textView = (TextView) finder.castView(view, R.id.tv_exceptional, "field 'textView'");
      viewTvExceptional = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Only a listener is bound here; the view is looked up by id, but no holder field receives
      // it.
      view = finder.findRequiredView(source, R.id.imgv_cy_back, "method 'onViewClicked'");
      viewImgvCyBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * The kept view references must be used before they are nulled. Removing the listeners
     * releases the anonymous classes that hold target.
     */
    @Override public void unbind() {
      T target = this.target;
      // A second call throws, because the first call ends by nulling target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.videoView = null;
      target.img_play = null;
      target.tvCyTitle = null;
      target.tvAsk = null;
      target.tvCyHead = null;
      target.cyName = null;
      target.tvFocus = null;
      target.tvComment = null;
      target.tvCyShare = null;
      target.tvCyLike = null;
      target.tvVoiceTime = null;
      target.linearLayout = null;
      target.textView = null;

      // Each kept view has its listener removed and is then dropped, so the views stop calling
      // into the holder.
      viewTvAsk.setOnClickListener(null);
      viewTvAsk = null;
      viewTvCyHead.setOnClickListener(null);
      viewTvCyHead = null;
      viewTvFocus.setOnClickListener(null);
      viewTvFocus = null;
      viewTvComment.setOnClickListener(null);
      viewTvComment = null;
      viewTvCyShare.setOnClickListener(null);
      viewTvCyShare = null;
      viewTvCyLike.setOnClickListener(null);
      viewTvCyLike = null;
      viewTvExceptional.setOnClickListener(null);
      viewTvExceptional = null;
      viewImgvCyBack.setOnClickListener(null);
      viewImgvCyBack = null;

      // Marks this binding as cleared for the check at the top of unbind.
      this.target = null;
    }
  }
}
