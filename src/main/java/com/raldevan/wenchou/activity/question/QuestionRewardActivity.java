/*
 * Shows a screen for rewarding a user over a question and submitting the payment. initViews reads
 * the ask id, user id and reward type from the Intent, shows the loader and asks PaymentLoader for
 * reward details. showQuestionReward fills the profile, star mark and price-tier grid, then
 * requests the coin balance, which showCaiBiNumber turns into a hint line. Tier taps and
 * payment-row clicks update selectedIndex, caibiCost and payType, and the reward button sends
 * these together with the ids. initImageSelector closes the screen once the payment succeeds.
 */
package com.raldevan.wenchou.activity.question;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.raldevan.wenchou.Views.StarBar;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.RechargeActivity;
import com.raldevan.wenchou.activity.TransactionRecordActivity;
import com.raldevan.wenchou.activity.view.QuestionRewardView;
import com.raldevan.wenchou.adapter.RewardPriceAdapter;
import com.raldevan.wenchou.bean.CaiBiNumberBean;
import com.raldevan.wenchou.bean.QuestionRewardBean;
import com.raldevan.wenchou.presenter.PaymentLoader;
import com.raldevan.wenchou.utils.AppToast;

import java.util.ArrayList;
import java.util.List;

public class QuestionRewardActivity extends BaseActivity implements QuestionRewardView {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.back_per_info)
    RelativeLayout backPerInfo;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.iv_head_icon)
    CircleImageView ivHeadIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.rv_price)
    RecyclerView rvPrice;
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
    @BindView(R.id.pb_loading)
    LinearLayout mProgressBar;
    @BindView(R.id.nsv_whole)
    NestedScrollView nsv_whole;
    @BindView(R.id.rb_star)
    StarBar rbStar;

    /**
     * Issues the reward-details, coin-balance and payment requests. Their answers come back
     * through the QuestionRewardView callbacks below.
     */
    private PaymentLoader presenter;
    private RewardPriceAdapter adapter;
    /**
     * Price tiers shown in rvPrice. The adapter is given this same list, so setClick changes
     * become visible once notifyDataSetChanged runs.
     */
    private List<QuestionRewardBean.BodyBean.ListinfoBean> priceList;
    private String askId;
    private String targetUserId;
    /**
     * Coin balance set by showCaiBiNumber. It stays 0 until that callback runs, so any hint shown
     * earlier compares the cost against 0.
     */
    private int caibiBalance;
    /**
     * Ordered so that indexes 0, 1 and 2 match the rows that set payType to 2, 1 and 3 in
     * onViewClicked.
     */
    private RadioButton[] payButtons;
    /**
     * Index into priceList of the chosen tier. It starts at 0 to match the first tier, which
     * showQuestionReward marks as clicked, and it selects the askrewordId sent with the payment.
     */
    public int selectedIndex = 0;
    /**
     * Coin price of the chosen tier, parsed from costcb. Both showPrice and the balance hint read
     * it.
     */
    private int caibiCost;
    /**
     * Payment code passed to requestPayment. The starting value 2 agrees with payButtons[0], which
     * initViews checks first.
     */
    private int payType = 2;
    private int rewardType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_question;
    }

    @Override
    protected void initViews() {
        // If an extra is absent, the id stays null and the type falls back to 0. These values go
        // unchanged into both the reward request and the payment request.
        Intent intent = getIntent();
        if (intent != null) {
            askId = intent.getStringExtra("aid");
            targetUserId = intent.getStringExtra("cuid");
            rewardType = intent.getIntExtra("type", 0);

        }

        this.priceList = new ArrayList<>();
        // Built from the bound views, so initViews has to run after the views are bound.
        payButtons = new RadioButton[]{cbZhifubao, cbWeixin, cbCb};
        payButtons[0].setChecked(true);


        // The content stays hidden behind the loader until showQuestionReward or showCaiBiNumber
        // makes it visible.
        mProgressBar.setVisibility(View.VISIBLE);
        nsv_whole.setVisibility(View.GONE);
        presenter = new PaymentLoader(this);


        presenter.requestReward(askId, targetUserId, rewardType);

        // Four columns, so tiers fill rows of four; for example, six tiers take two rows.
        rvPrice.setLayoutManager(new GridLayoutManager(this, 4));
    }


    private void showPrice(int price) {
        // A price of zero or below leaves the old labels unchanged. caibiCost has to be set before
        // this call because the coin label reads it. Example: costrmb " 5 " is trimmed and parsed
        // by the caller to 5, which shows as ￥5 on both money rows.
        if (price > 0) {
            tvZhifubaoPrice.setText("￥" + price);
            tvWeixinPrice.setText("￥" + price);
            tvCaibiPrice.setText(caibiCost + "财币");
        }
    }

    @OnClick({R.id.back_per_info, R.id.title_right_btn, R.id.rl_zhifubao, R.id.rl_weixin, R.id.rl_cb, R.id.btn_reward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_per_info:

                finish();
                break;
            case R.id.title_right_btn:
                startActivity(new Intent(QuestionRewardActivity.this, TransactionRecordActivity.class));
                break;
            //选择支付方式
            case R.id.rl_zhifubao:
                // Each row sets the code and the matching button index together, which keeps
                // payType and the checked RadioButton in step.
                payType = 2;
                selectPayButton(0);
                break;
            case R.id.rl_weixin:
                payType = 1;
                selectPayButton(1);
                break;
            case R.id.rl_cb:
                payType = 3;
                selectPayButton(2);
                break;

            //打赏
            case R.id.btn_reward:
                // Sends the askrewordId of the tier at selectedIndex with payType, the target
                // user, the ask id and the reward type. The loader stays up until
                // initImageSelector or hideLoading hides it.
                mProgressBar.setVisibility(View.VISIBLE);

                //提交打赏请求
                presenter.requestPayment(priceList.get(selectedIndex).getAskrewordId(), payType, targetUserId, askId, rewardType);
                break;
        }
    }

    /**
     * description：改变选择状态
     *
     * @param index 选择的位置
     */
    public void selectPayButton(int index) {
        // Checks only the button at index and unchecks the others, so an index outside 0..2 leaves
        // all three unchecked.
        for (int i = 0; i < payButtons.length; i++) {
            if (i == index) {
                payButtons[i].setChecked(true);
            } else {
                payButtons[i].setChecked(false);
            }
        }
    }


    @Override
    public void showQuestionReward(QuestionRewardBean.BodyBean bean) {

        // Starts the balance request once the reward details have arrived. Its answer comes back
        // in showCaiBiNumber.
        presenter.loadCoinNumber();

        mProgressBar.setVisibility(View.GONE);
        nsv_whole.setVisibility(View.VISIBLE);

        QuestionRewardBean.BodyBean.UserinfoBean user = bean.getUserinfo();

        Glide.with(this).load(user.getHead()).into((ivHeadIcon));


        tvName.setText(user.getRealname());
        // Company name and duty are joined with no separator between them.
        tvJob.setText(user.getCompany_name() + user.getDuty());

        List<QuestionRewardBean.BodyBean.ListinfoBean> listinfo = bean.getListinfo();
        if (listinfo != null) {
            // The first tier is the default choice, matching selectedIndex 0. Its coin and money
            // prices fill the labels before the list is copied into priceList.
            QuestionRewardBean.BodyBean.ListinfoBean bean1 = listinfo.get(0);
            bean1.setClick(true);

            caibiCost = Integer.parseInt(bean1.getCostcb());
            showPrice(Integer.parseInt(bean1.getCostrmb().trim()));

            priceList.addAll(listinfo);
        }

        //显示星级
        rbStar.setSetCanEdit(false);
        // goodinfo is a numeric string, such as "4.5", parsed into the star mark. The bar is made
        // read-only first so the user cannot change the rating.
        float starMark = Float.parseFloat(user.getGoodinfo());
        rbStar.setStarMark(starMark);

        // The adapter shares priceList, so later setClick changes show up after
        // notifyDataSetChanged.
        adapter = new RewardPriceAdapter(this, priceList);
        rvPrice.setAdapter(adapter);
        adapter.setOnItemClickListener(new RewardPriceAdapter.OnPriceItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the tier that is already selected does nothing. Otherwise every flag is
                // cleared, the new tier's prices and coin hint are shown, and its flag is set
                // before the grid is redrawn, so only that tier ends up marked.
                if (position != selectedIndex) {

                    selectedIndex = position;
                    for (int i = 0; i < priceList.size(); i++) {
                        QuestionRewardBean.BodyBean.ListinfoBean bean = priceList.get(i);
                        bean.setClick(false);
                    }

                    caibiCost = Integer.parseInt(priceList.get(position).getCostcb());
                    showPrice(Integer.parseInt(priceList.get(position).getCostrmb().trim()));

                    showCaibiHint(Integer.parseInt(priceList.get(position).getCostcb().trim()));

                    priceList.get(position).setClick(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initImageSelector() {
        mProgressBar.setVisibility(View.GONE);
        AppToast.show("已打赏，感谢您的支持");
        finish();
    }


    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showCaiBiNumber(CaiBiNumberBean.BodyBean bean) {
        nsv_whole.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        // ucon is parsed as the integer balance, and the hint is then redrawn for the current
        // tier's coin cost.
        caibiBalance = Integer.parseInt(bean.getCoininfo().getUcon());

        showCaibiHint(caibiCost);

    }

    private void showCaibiHint(int cost) {
        // Enough coins (for example balance 30, cost 20) shows the plain balance line. Otherwise
        // the text is built with a red, tappable recharge word at its end.
        if (cost <= caibiBalance) {
            tvCaibiText.setText("您有" + caibiBalance + "可用财币");
        } else {
            SpannableStringBuilder style = new SpannableStringBuilder();
            // start of "充值" in the text below
            int i = String.valueOf(caibiBalance).length() + 12;

            //设置文字
            style.append("可用财币：" + caibiBalance + "，财币不足，请充值");
            //设置部分文字点击事件
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens RechargeActivity with the current balance passed as the string extra
                    // userCont.
                    Intent intent = new Intent(QuestionRewardActivity.this, RechargeActivity.class);
                    intent.putExtra("userCont", String.valueOf(caibiBalance));
                    startActivity(intent);
                }
            };
            style.setSpan(clickableSpan, i, i + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCaibiText.setText(style);
            //设置文字颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.e60012));
            style.setSpan(colorSpan, i, i + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //配置给TextView
            tvCaibiText.setMovementMethod(LinkMovementMethod.getInstance());
            // The text is set again after the colour span and LinkMovementMethod are in place so
            // the view shows the colour and routes taps to the ClickableSpan. Without the movement
            // method, the span would get no clicks.
            tvCaibiText.setText(style);
        }

    }


}
