/*
 * Connects a SubscriptionActivity to its layout. bind looks up each required view by id in the
 * source, stores it in the activity's field, and routes clicks on five views to onViewClicked. The
 * returned Unbinder holds the activity and those five clickable views. unbind clears every field
 * and listener and may run only once. Views must be bound before the activity touches its fields,
 * and unbind must come after the last use of them.
 */
package com.raldevan.wenchou.activity.question;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;

public class SubscriptionActivity$$ViewBinder<T extends SubscriptionActivity> implements ViewBinder {

   @Override
   public Unbinder bind(Finder finder, Object target, Object source) {
      // Target is expected to be a SubscriptionActivity, the type whose fields the binder writes.
      return this.createUnbinder(finder, (T) target, source);
   }

   public Unbinder createUnbinder(Finder finder, T target, Object source) {
      // This factory can be overridden. The unbinder's constructor performs every lookup at once,
      // so binding is complete when this returns.
      return new BindingUnbinder<>(target, finder, source);
   }

   /**
    * Holds the bound activity plus the five views that received click listeners, because unbind
    * must detach those listeners after the activity's own fields are nulled.
    */
   protected static class BindingUnbinder<T extends SubscriptionActivity> implements Unbinder {
      protected T target;
      private View viewBackPerInfo;
      private View viewRlZhifubao;
      private View viewRlWeixin;
      private View viewRlCb;
      private View viewBtnReward;

      /**
       * Each findRequired call throws if the id is missing from source or the view has another
       * type, and the quoted description names the field in that error. An exception midway leaves
       * the fields already set in place and returns no unbinder.
       */
      protected BindingUnbinder(final T target, Finder finder, Object source) {
         this.target = target;
         target.titleName = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
         // Clickable views are found untyped first and then cast, so the same view object can be
         // kept here for unbind and given a listener.
         View view = finder.findRequiredView(source, R.id.back_per_info, "field 'backPerInfo' and method 'onViewClicked'");
         target.backPerInfo = (RelativeLayout)finder.castView(view, R.id.back_per_info, "field 'backPerInfo'");
         this.viewBackPerInfo = view;
         // The debouncing listener suppresses rapid repeat clicks. All five listeners call the
         // same onViewClicked, which tells them apart by view id.
         view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onViewClicked(v);
            }
         });
         // Plain fields with no click handler are fetched and cast in one step.
         target.ivHeadIcon = finder.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", CircleImageView.class);
         target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
         target.tvJob = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
         target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
         target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
         target.tvWorker = finder.findRequiredViewAsType(source, R.id.tv_worker, "field 'tvWorker'", TextView.class);
         target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
         target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
         target.cbZhifubao = finder.findRequiredViewAsType(source, R.id.cb_zhifubao, "field 'cbZhifubao'", RadioButton.class);
         target.imgvZhifubao = finder.findRequiredViewAsType(source, R.id.imgv_zhifubao, "field 'imgvZhifubao'", ImageView.class);
         target.tvZhifubaoPrice = finder.findRequiredViewAsType(source, R.id.tv_zhifubao_price, "field 'tvZhifubaoPrice'", TextView.class);
         // The local view variable is reused for each clickable view, so its reference is copied
         // into the matching field before the next lookup overwrites it.
         view = finder.findRequiredView(source, R.id.rl_zhifubao, "field 'rlZhifubao' and method 'onViewClicked'");
         target.rlZhifubao = (LinearLayout)finder.castView(view, R.id.rl_zhifubao, "field 'rlZhifubao'");
         this.viewRlZhifubao = view;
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
         target.rlWeixin = (LinearLayout)finder.castView(view, R.id.rl_weixin, "field 'rlWeixin'");
         this.viewRlWeixin = view;
         view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onViewClicked(v);
            }
         });
         target.cbCb = finder.findRequiredViewAsType(source, R.id.cb_cb, "field 'cbCb'", RadioButton.class);
         target.imgvCb = finder.findRequiredViewAsType(source, R.id.imgv_cb, "field 'imgvCb'", ImageView.class);
         target.tvCaibiPrice = finder.findRequiredViewAsType(source, R.id.tv_caibi_price, "field 'tvCaibiPrice'", TextView.class);
         view = finder.findRequiredView(source, R.id.rl_cb, "field 'rlCb' and method 'onViewClicked'");
         target.rlCb = (LinearLayout)finder.castView(view, R.id.rl_cb, "field 'rlCb'");
         this.viewRlCb = view;
         view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onViewClicked(v);
            }
         });
         target.tvCaibiText = finder.findRequiredViewAsType(source, R.id.tv_caibi_text, "field 'tvCaibiText'", TextView.class);
         view = finder.findRequiredView(source, R.id.btn_reward, "field 'btnReward' and method 'onViewClicked'");
         target.btnReward = (Button)finder.castView(view, R.id.btn_reward, "field 'btnReward'");
         this.viewBtnReward = view;
         view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onViewClicked(v);
            }
         });
         // Both header layouts are bound. The activity shows one and hides the other depending on
         // whether a product id was passed in.
         target.itemAnalystTitle = finder.findRequiredViewAsType(source, R.id.item_analyst_title, "field 'itemAnalystTitle'", RelativeLayout.class);
         target.itemAnalystDetailTitle = finder.findRequiredViewAsType(source, R.id.item_analyst_detail_title, "field 'itemAnalystDetailTitle'", RelativeLayout.class);
         target.rvPriceList = finder.findRequiredViewAsType(source, R.id.rv_price_list, "field 'rvPriceList'", RecyclerView.class);
         target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", LinearLayout.class);
         target.nsv_whole = finder.findRequiredViewAsType(source, R.id.nsv_whole, "field 'nsv_whole'", NestedScrollView.class);
      }

      /**
       * The activity fields are nulled first, then listeners are removed from the saved views,
       * then target is cleared, which marks this unbinder as spent.
       */
      @Override
      public void unbind() {
         T target = this.target;
         // A second unbind call lands here, because target is null after the first.
         if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
         } else {
            target.titleName = null;
            target.backPerInfo = null;
            target.ivHeadIcon = null;
            target.tvName = null;
            target.tvJob = null;
            target.tvFollow = null;
            target.tvTitle = null;
            target.tvWorker = null;
            target.tvTime = null;
            target.tvContent = null;
            target.cbZhifubao = null;
            target.imgvZhifubao = null;
            target.tvZhifubaoPrice = null;
            target.rlZhifubao = null;
            target.cbWeixin = null;
            target.imgvWeixin = null;
            target.tvWeixinPrice = null;
            target.rlWeixin = null;
            target.cbCb = null;
            target.imgvCb = null;
            target.tvCaibiPrice = null;
            target.rlCb = null;
            target.tvCaibiText = null;
            target.btnReward = null;
            target.itemAnalystTitle = null;
            target.itemAnalystDetailTitle = null;
            target.rvPriceList = null;
            target.mProgressBar = null;
            target.nsv_whole = null;
            // Removing the listener drops the anonymous listener's reference to the activity, so
            // the view no longer keeps the activity reachable.
            this.viewBackPerInfo.setOnClickListener(null);
            this.viewBackPerInfo = null;
            this.viewRlZhifubao.setOnClickListener(null);
            this.viewRlZhifubao = null;
            this.viewRlWeixin.setOnClickListener(null);
            this.viewRlWeixin = null;
            this.viewRlCb.setOnClickListener(null);
            this.viewRlCb = null;
            this.viewBtnReward.setOnClickListener(null);
            this.viewBtnReward = null;
            this.target = null;
         }
      }
   }
}
