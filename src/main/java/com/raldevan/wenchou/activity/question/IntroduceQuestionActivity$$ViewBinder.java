/*
 * Wires an IntroduceQuestionActivity to its layout with ButterKnife. bind hands off to
 * createUnbinder, and the ActivityUnbinder constructor looks up every view by id, stores it in the
 * activity's package-visible fields, and attaches click listeners to seven of them. Each listener
 * forwards to the activity's onViewClicked, which tells the clicks apart by view id. The unbinder
 * keeps the activity and the seven clickable views so that unbind can later clear the fields and
 * detach the listeners. unbind must be called at most once per binding, since a second call
 * throws.
 */
package com.raldevan.wenchou.activity.question;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;

public class IntroduceQuestionActivity$$ViewBinder<T extends IntroduceQuestionActivity> implements ViewBinder<T> {
  /**
   * Delegates to createUnbinder so a subclass can substitute its own unbinder; the returned object
   * is the caller's only handle for undoing the binding.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the binding state between construction and unbind; target becomes null after unbind,
   * which is how a repeated unbind is detected.
   */
  protected static class ActivityUnbinder<T extends IntroduceQuestionActivity> implements Unbinder {
    protected T target;

    /**
     * Each of the seven private View fields holds a view that received a click listener, so unbind
     * can still detach it after the matching activity field has been nulled.
     */
    private View backPerInfoView;

    private View tvFollowView;

    private View cbAgreeView;

    private View btPublishView;

    private View rlZhifubaoView;

    private View rlWeixinView;

    private View rlCbView;

    protected ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each clickable view: the view is fetched untyped with findRequiredView, cast
      // for the activity field, saved in its private field and given a listener, all through the
      // same reference.
      View view;
      // A required lookup fails when the id is missing from source, and the quoted description
      // names the field in that failure. Every field bound here is required, so a layout missing
      // any of these ids stops binding at that point.
      target.titleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
      target.titlePic = finder.findRequiredViewAsType(source, R.id.title_pic, "field 'titlePic'", ImageView.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      view = finder.findRequiredView(source, R.id.back_per_info, "field 'backPerInfo' and method 'onViewClicked'");
      target.backPerInfo = (RelativeLayout) finder.castView(view, R.id.back_per_info, "field 'backPerInfo'");
      backPerInfoView = view;
      // DebouncingOnClickListener ignores a click that follows another debounced click before the
      // main thread re-enables clicks. The anonymous class captures target, so the activity stays
      // reachable from the view until unbind clears the listener.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.titleLayout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
      target.ivHeadIcon = finder.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", CircleImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvJob = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
      // Same pattern as backPerInfo: the view is stored, remembered and routed to onViewClicked,
      // which for tv_follow calls presenter.checkOrder.
      view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
      target.tvFollow = (TextView) finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
      tvFollowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.etContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
      // The check box gets a click listener rather than a checked-change listener, so
      // onViewClicked sees only user taps and not setChecked calls made from code.
      view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree' and method 'onViewClicked'");
      target.cbAgree = (AppCompatCheckBox) finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
      cbAgreeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.spinner = finder.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
      target.etMoney = finder.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
      // Saved here as btPublishView while the activity field is btPublishWord; both refer to the
      // same view, and unbind detaches the listener through btPublishView.
      view = finder.findRequiredView(source, R.id.bt_publish_word, "field 'btPublishWord' and method 'onViewClicked'");
      target.btPublishWord = (Button) finder.castView(view, R.id.bt_publish_word, "field 'btPublishWord'");
      btPublishView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.cbZhifubao = finder.findRequiredViewAsType(source, R.id.cb_zhifubao, "field 'cbZhifubao'", RadioButton.class);
      target.tvZhifubaoPrice = finder.findRequiredViewAsType(source, R.id.tv_zhifubao_price, "field 'tvZhifubaoPrice'", TextView.class);
      // The three payment rows are clickable LinearLayouts, while the RadioButtons inside them
      // (cbZhifubao, cbWeixin, cbCb) are bound without listeners; the activity checks those
      // buttons itself when a row is clicked.
      view = finder.findRequiredView(source, R.id.rl_zhifubao, "field 'rlZhifubao' and method 'onViewClicked'");
      target.rlZhifubao = (LinearLayout) finder.castView(view, R.id.rl_zhifubao, "field 'rlZhifubao'");
      rlZhifubaoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.cbWeixin = finder.findRequiredViewAsType(source, R.id.cb_weixin, "field 'cbWeixin'", RadioButton.class);
      target.imgvWeixin = finder.findRequiredViewAsType(source, R.id.imgv_weixin, "field 'imgvWeixin'", ImageView.class);
      target.tvWeixinPrice = finder.findRequiredViewAsType(source, R.id.tv_weixin_price, "field 'tvWeixinPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'onViewClicked'");
      target.rlWeixin = (LinearLayout) finder.castView(view, R.id.rl_weixin, "field 'rlWeixin'");
      rlWeixinView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.cbCb = finder.findRequiredViewAsType(source, R.id.cb_cb, "field 'cbCb'", RadioButton.class);
      target.imgvCb = finder.findRequiredViewAsType(source, R.id.imgv_cb, "field 'imgvCb'", ImageView.class);
      target.tvCaibiPrice = finder.findRequiredViewAsType(source, R.id.tv_caibi_price, "field 'tvCaibiPrice'", TextView.class);
      target.tvSortContent = finder.findRequiredViewAsType(source, R.id.tv_sort_content, "field 'tvSortContent'", TextView.class);
      target.tvUnit = finder.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_cb, "field 'rlCb' and method 'onViewClicked'");
      target.rlCb = (LinearLayout) finder.castView(view, R.id.rl_cb, "field 'rlCb'");
      rlCbView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.imgvZhifubao = finder.findRequiredViewAsType(source, R.id.imgv_zhifubao, "field 'imgvZhifubao'", ImageView.class);
      target.tvCaibiText = finder.findRequiredViewAsType(source, R.id.tv_caibi_text, "field 'tvCaibiText'", TextView.class);
      // The field is named mProgressBar but is bound as a LinearLayout; the requested type must
      // match the view's class in the layout, or the lookup fails.
      target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", LinearLayout.class);
      target.nsv_whole = finder.findRequiredViewAsType(source, R.id.nsv_whole, "field 'nsv_whole'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
      // Read into a local so the null check and all the clearing below act on one reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to its views; activity code that reads
      // them after unbind will see null.
      target.titleName = null;
      target.titlePic = null;
      target.ivBack = null;
      target.backPerInfo = null;
      target.titleRightBtn = null;
      target.titleLayout = null;
      target.ivHeadIcon = null;
      target.tvName = null;
      target.tvJob = null;
      target.tvFollow = null;
      target.etContact = null;
      target.cbAgree = null;
      target.spinner = null;
      target.etMoney = null;
      target.btPublishWord = null;
      target.cbZhifubao = null;
      target.tvZhifubaoPrice = null;
      target.rlZhifubao = null;
      target.cbWeixin = null;
      target.imgvWeixin = null;
      target.tvWeixinPrice = null;
      target.rlWeixin = null;
      target.cbCb = null;
      target.imgvCb = null;
      target.tvCaibiPrice = null;
      target.tvSortContent = null;
      target.tvUnit = null;
      target.rlCb = null;
      target.imgvZhifubao = null;
      target.tvCaibiText = null;
      target.mProgressBar = null;
      target.nsv_whole = null;

      // Listeners are cleared explicitly because each one still holds target, and the views can
      // outlive the activity fields.
      backPerInfoView.setOnClickListener(null);
      backPerInfoView = null;
      tvFollowView.setOnClickListener(null);
      tvFollowView = null;
      cbAgreeView.setOnClickListener(null);
      cbAgreeView = null;
      btPublishView.setOnClickListener(null);
      btPublishView = null;
      rlZhifubaoView.setOnClickListener(null);
      rlZhifubaoView = null;
      rlWeixinView.setOnClickListener(null);
      rlWeixinView = null;
      rlCbView.setOnClickListener(null);
      rlCbView = null;

      // Cleared last, which arms the null check above for any later call.
      this.target = null;
    }
  }
}
