/*
 * Shows a subscription purchase screen and drives payment through a PayPresenter. initViews reads
 * the ids from the launching intent, shows the loading view and asks the presenter for the offer.
 * showSubscriptionReward fills in the header and price list and requests the coin balance, then
 * showCaiBiNumber reveals the content and shows either the balance or a recharge link. The
 * selected price row sets prupayId and coinCost, the tapped payment row sets payType, and the
 * reward button sends them all to the presenter.
 */
package com.raldevan.wenchou.activity.question;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.RechargeActivity;
import com.raldevan.wenchou.activity.view.SubscriptionRewardView;
import com.raldevan.wenchou.adapter.PriceListAdapter;
import com.raldevan.wenchou.bean.CaiBiNumberBean;
import com.raldevan.wenchou.bean.SubscriptionRewardBean;
import com.raldevan.wenchou.presenter.PayPresenter;
import com.raldevan.wenchou.utils.StringUtils2;
import com.raldevan.wenchou.utils.ToastUtils;

import java.util.List;

public class SubscriptionActivity extends BaseActivity implements SubscriptionRewardView {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.back_per_info)
    RelativeLayout backPerInfo;
    @BindView(R.id.iv_head_icon)
    CircleImageView ivHeadIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_worker)
    TextView tvWorker;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.cb_zhifubao)
    RadioButton cbZhifubao;
    @BindView(R.id.imgv_zhifubao)
    ImageView imgvZhifubao;
    @BindView(R.id.tv_zhifubao_price)
    TextView tvZhifubaoPrice;
    @BindView(R.id.rl_zhifubao)
    LinearLayout rlZhifubao;
    @BindView(R.id.cb_weixin)
    RadioButton cbWeixin;
    @BindView(R.id.imgv_weixin)
    ImageView imgvWeixin;
    @BindView(R.id.tv_weixin_price)
    TextView tvWeixinPrice;
    @BindView(R.id.rl_weixin)
    LinearLayout rlWeixin;
    @BindView(R.id.cb_cb)
    RadioButton cbCb;
    @BindView(R.id.imgv_cb)
    ImageView imgvCb;
    @BindView(R.id.tv_caibi_price)
    TextView tvCaibiPrice;
    @BindView(R.id.rl_cb)
    LinearLayout rlCb;
    @BindView(R.id.tv_caibi_text)
    TextView tvCaibiText;
    @BindView(R.id.btn_reward)
    Button btnReward;
    @BindView(R.id.item_analyst_title)
    RelativeLayout itemAnalystTitle;
    @BindView(R.id.item_analyst_detail_title)
    RelativeLayout itemAnalystDetailTitle;
    @BindView(R.id.rv_price_list)
    RecyclerView rvPriceList;
    @BindView(R.id.pb_loading)
    LinearLayout mProgressBar;
    @BindView(R.id.nsv_whole)
    NestedScrollView nsv_whole;

    /**
     * These ids are read from the launching intent and passed unchanged to the presenter requests.
     */
    private String platId;
    private String cuId;
    /**
     * Its emptiness is tested in showSubscriptionReward and chooses between the product header and
     * the author header.
     */
    private String productId = "";
    /**
     * Holds the payment id of the selected price row. It stays null if the offer has no price
     * rows.
     */
    private String prupayId;

    private PayPresenter presenter;
    private List<SubscriptionRewardBean.BodyBean.PruductionBean.CostinfoBean> costList;
    private PriceListAdapter priceAdapter;
    /**
     * userCoin is the balance from the coin response, and coinCost is the coin price of the
     * selected row. updateCoinText compares the two.
     */
    private int userCoin;
    private int coinCost;
    /**
     * Payment method code sent with the request: 2 for the rl_zhifubao row, 1 for rl_weixin and 3
     * for rl_cb. The default 2 matches the first radio button, which initViews checks.
     */
    private int payType = 2;
    private String nickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscription;
    }

    @Override
    protected void initViews() {
        // A missing extra leaves the id null, and the null still goes to purchaseSubscription.
        Intent intent = getIntent();
        if (intent != null) {
            platId = intent.getStringExtra("platid");
            cuId = intent.getStringExtra("cuid");
            productId = intent.getStringExtra("productid");
        }
        rvPriceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvPriceList.setNestedScrollingEnabled(false);

        // Content stays hidden until showCaiBiNumber makes it visible, so only the loading view
        // shows until the balance arrives.
        mProgressBar.setVisibility(View.VISIBLE);
        nsv_whole.setVisibility(View.GONE);

        presenter = new PayPresenter(this);
        presenter.purchaseSubscription(platId, cuId, productId);

        // Array order must match the indices used in onViewClicked: 0, 1 and 2 for the three
        // payment rows.
        paymentButtons = new RadioButton[]{cbZhifubao, cbWeixin, cbCb};

        paymentButtons[0].setChecked(true);
    }

    @OnClick({R.id.back_per_info, R.id.btn_reward, R.id.rl_zhifubao, R.id.rl_weixin, R.id.rl_cb})
    public void onViewClicked(View view) {
        // Tapping a payment row updates payType and the radio buttons together, so the checked
        // button matches the code sent on reward.
        switch (view.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.btn_reward:
                // Sends the currently selected payment method and price row. prupayId is null when
                // no price row was loaded.
                presenter.requestPayment(platId, payType, cuId, productId, prupayId);
                break;
            case R.id.rl_zhifubao:
                payType = 2;
                selectPayment(0, paymentButtons);
                break;
            case R.id.rl_weixin:
                payType = 1;
                selectPayment(1, paymentButtons);
                break;
            case R.id.rl_cb:
                payType = 3;
                selectPayment(2, paymentButtons);
                break;
        }
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showCaiBiNumber(CaiBiNumberBean.BodyBean mBean) {
        nsv_whole.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        // parseInt throws NumberFormatException if the balance string is not a plain integer. The
        // text is built from whatever coinCost holds when the balance arrives.
        userCoin = Integer.parseInt(mBean.getCoininfo().getUcon());
        updateCoinText(coinCost);
    }

    @Override
    public void showSubscriptionReward(SubscriptionRewardBean.BodyBean mBean) {
        // The balance request goes out first. coinCost is set from the first price row further
        // down, and showCaiBiNumber reads it when the balance comes back.
        presenter.loadCoinNumber();

        SubscriptionRewardBean.BodyBean.PruductionBean production = mBean.getPruduction();
        SubscriptionRewardBean.BodyBean.UserinfoBean userInfo = mBean.getUserinfo();

        // A product id selects the product detail header. Without one, the author header with
        // name, company, duty and avatar is shown.
        if (!StringUtils2.isEmpty(productId)) {
            itemAnalystTitle.setVisibility(View.GONE);
            itemAnalystDetailTitle.setVisibility(View.VISIBLE);

            titleName.setText("产品订阅");
            tvTitle.setText("【" + production.getPname() + "】");
            nickname = userInfo.getNickname();
            tvWorker.setText("作者： " + nickname);
            if (production.getUpbyfor() != null) {
                tvTime.setText("更新周期：" + production.getUpbyfor());
            }
            tvContent.setText(production.getBrief());

        } else {
            itemAnalystTitle.setVisibility(View.VISIBLE);
            itemAnalystDetailTitle.setVisibility(View.GONE);

            titleName.setText("内容订阅");
            tvName.setText(userInfo.getNickname());
            tvJob.setText(userInfo.getCompany_name() + userInfo.getDuty());
            Glide.with(this).load(userInfo.getHead()).into(ivHeadIcon);

        }

        // The first row is preselected to match selectedPosition's initial 0, and its prices,
        // payment id and coin cost become the defaults. For example, a first row with costrmb "30"
        // and costcb "300" shows 30 on both money rows and 300 on the coin row, and sets coinCost
        // to 300.
        costList = production.getCostinfo();
        if (costList.size() > 0) {
            costList.get(0).setClick(true);
            updatePriceText(Integer.parseInt(costList.get(0).getCostrmb()), Integer.parseInt(costList.get(0).getCostcb()));
            prupayId = costList.get(0).getPrupayId();
            coinCost = Integer.parseInt(costList.get(0).getCostcb());
        }
        priceAdapter = new PriceListAdapter(this, costList);
        rvPriceList.setAdapter(priceAdapter);
        // On a tap of a different row, every row's click flag is cleared and the tapped row's
        // prices, payment id and coin cost are applied. The balance text is then re-evaluated, and
        // the list redraws.
        priceAdapter.setOnPriceClickListener(new PriceListAdapter.OnPriceClickListener() {
            @Override
            public void onPriceClick(int position) {
                // Re-tapping the row that is already selected is ignored.
                if (position != selectedPosition) {
                    selectedPosition = position;
                    for (int i = 0; i < costList.size(); i++) {
                        costList.get(i).setClick(false);
                    }
                    updatePriceText(Integer.parseInt(costList.get(position).getCostrmb()), Integer.parseInt(costList.get(position).getCostcb()));
                    prupayId = costList.get(position).getPrupayId();
                    coinCost = Integer.parseInt(costList.get(position).getCostcb());
                    updateCoinText(coinCost);
                    costList.get(position).setClick(true);
                    priceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private RadioButton[] paymentButtons;

    /**
     * Checks only the button at position and unchecks the others by hand, which keeps the three
     * buttons mutually exclusive.
     */
    public void selectPayment(int position, RadioButton[] paymentButtons) {
        for (int i = 0; i < paymentButtons.length; i++)
            if (i == position)
                paymentButtons[i].setChecked(true);
            else
                paymentButtons[i].setChecked(false);
    }

    /**
     * Prices are written only when the money price is above zero. A zero or negative rmb leaves
     * all three price labels unchanged, including the coin one.
     */
    private void updatePriceText(int rmb, int coin) {
        if (rmb > 0) {
            tvZhifubaoPrice.setText("￥" + rmb);
            tvWeixinPrice.setText("￥" + rmb);
            tvCaibiPrice.setText(coin + "财币");
        }
    }

    private void updateCoinText(int coinCost) {
        // The balance text is shown only when the balance is at least the cost. A lower balance
        // gets the recharge prompt.
        if (coinCost <= userCoin) {
            tvCaibiText.setText("您有" + userCoin + "可用财币");
        } else {
            SpannableStringBuilder spanText = new SpannableStringBuilder();
            int uerCoinText = String.valueOf(userCoin).length();
            // the last two characters of the prompt become the clickable recharge link
            int start = 12 + uerCoinText;
            // The prompt is 5 characters, then the balance digits, then 9 characters, so its
            // length is 14 plus the digit count. With userCoin 80 the length is 16, and start 14
            // and end 16 cover the final two characters.
            int end = start + 2;
            spanText.append("可用财币：" + userCoin + "，财币不足，请充值");
            int textLength=spanText.length();
            // Tapping the link opens RechargeActivity with the balance passed as a string extra.
            spanText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SubscriptionActivity.this, RechargeActivity.class);
                    intent.putExtra("userCont", String.valueOf(userCoin));
                    startActivity(intent);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvCaibiText.setText(spanText);
            spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.e60012)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets the ClickableSpan receive taps inside the TextView.
            tvCaibiText.setMovementMethod(LinkMovementMethod.getInstance());
            tvCaibiText.setText(spanText);

        }
    }

    /**
     * Closes the screen after a successful order. It shows a toast and returns result code 200,
     * with extra success set to 1, to the activity that started this one.
     */
    @Override
    public void initImageSelector() {

        ToastUtils.showShort(SubscriptionActivity.this, "您已经订购成功");
        Intent intent = new Intent();
        intent.putExtra("success", 1);
        setResult(200, intent);
        finish();
    }

    /**
     * Index of the highlighted price row. It starts at 0, matching the first row preselected in
     * showSubscriptionReward.
     */
    public int selectedPosition = 0;
}
