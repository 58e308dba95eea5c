/*
 * Binds the six display views of the introduction screen to the activity's fields by id through
 * ButterKnife; no click listeners are attached. The unbinder does all lookups in its constructor,
 * so a missing or wrongly typed view fails at bind time. unbind clears each field and can run only
 * once, throwing on a second call because target is then null.
 */
package com.raldevan.wenchou.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;

public class AnchorIntroductionActivity$$ViewBinder<T extends AnchorIntroductionActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new AnchorIntroductionUnbinder<>(target, finder, source);
  }

  protected static class AnchorIntroductionUnbinder<T extends AnchorIntroductionActivity> implements Unbinder {
    protected T target;

    protected AnchorIntroductionUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType looks up and casts in one step. The quoted text only labels the
      // field in the error raised when the lookup fails.
      target.civAvantorIcon = finder.findRequiredViewAsType(source, R.id.civ_avantor_icon, "field 'civAvantorIcon'", CircleImageView.class);
      target.tvAvantorName = finder.findRequiredViewAsType(source, R.id.tv_avantor_name, "field 'tvAvantorName'", TextView.class);
      target.tvAvantorWork = finder.findRequiredViewAsType(source, R.id.tv_avantor_work, "field 'tvAvantorWork'", TextView.class);
      target.tvAvantorWhere = finder.findRequiredViewAsType(source, R.id.tv_avantor_where, "field 'tvAvantorWhere'", TextView.class);
      target.rlAvantor = finder.findRequiredViewAsType(source, R.id.rl_avantor, "field 'rlAvantor'", RelativeLayout.class);
      target.tvAvantorText = finder.findRequiredViewAsType(source, R.id.tv_avantor_text, "field 'tvAvantorText'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.civAvantorIcon = null;
      target.tvAvantorName = null;
      target.tvAvantorWork = null;
      target.tvAvantorWhere = null;
      target.rlAvantor = null;
      target.tvAvantorText = null;

      this.target = null;
    }
  }
}
