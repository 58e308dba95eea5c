/*
 * Screen for sending a paid question to another user. initViews reads the person's name, job,
 * avatar and id from the Intent, shows a loading panel, and asks an OrderPresenter for the follow
 * state, a text for the amount, the category list and the user's coin balance. The presenter
 * answers through the CaiBiView callbacks, which fill the widgets and reveal the scroll content.
 * Typing in the amount field reprices the three payment options, with coins at ten times the yuan
 * amount. onViewClicked handles payment choice, the agreement tick, follow, and the publish
 * button, which validates input and calls sendQuestion.
 */
package com.raldevan.wenchou.activity.question;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.activity.AskInfoMineActivity;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.RechargeActivity;
import com.raldevan.wenchou.activity.view.CaiBiView;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.CaiBiNumberBean;
import com.raldevan.wenchou.bean.CateTypeBean;
import com.raldevan.wenchou.event.PracticeEvent;
import com.raldevan.wenchou.presenter.OrderPresenter;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.StringUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 发起咨询页
 */

public class IntroduceQuestionActivity extends BaseActivity implements CaiBiView {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_pic)
    ImageView titlePic;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back_per_info)
    RelativeLayout backPerInfo;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.iv_head_icon)
    CircleImageView ivHeadIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.cb_agree)
    AppCompatCheckBox cbAgree;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.bt_publish_word)
    Button btPublishWord;
    @BindView(R.id.cb_zhifubao)
    RadioButton cbZhifubao;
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
    @BindView(R.id.tv_sort_content)
    TextView tvSortContent;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.rl_cb)
    LinearLayout rlCb;
    @BindView(R.id.imgv_zhifubao)
    ImageView imgvZhifubao;
    @BindView(R.id.tv_caibi_text)
    TextView tvCaibiText;
    @BindView(R.id.pb_loading)
    LinearLayout mProgressBar;
    @BindView(R.id.nsv_whole)
    NestedScrollView nsv_whole;

    private RadioButton[] payRadioButtons;
    /**
     * Kept from showCateType and indexed by spinner position to find the chosen typeId.
     */
    private List<CateTypeBean.BodyBean.ResultBean> categories;
    private List<String> categoryNames;

    private String userName, job, headIcon, userId;
    /**
     * Starts at 1 until showStatus stores the server code; any code other than 0 is shown as
     * followed, and initImageSelector flips between 0 and 1.
     */
    private int followState = 1;    // 0关注  1 已关注

    private OrderPresenter presenter;


    @Override
    public int getLayoutId() {
        // Adjust-pan keeps the window size and shifts the window so the focused field stays
        // visible, instead of resizing the layout around the keyboard.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_introduce_question;
    }

    @Override
    protected void initViews() {
        // Created first because every load below goes through it.
        presenter = new OrderPresenter(this);
        // The content stays hidden behind the loading panel until showStatus makes it visible, or
        // until showMessage does so once the balance is known.
        mProgressBar.setVisibility(View.VISIBLE);
        nsv_whole.setVisibility(View.GONE);
        Intent intent = getIntent();
        titleName.setText("发起咨询");
        // Without an Intent all four values stay null, and the null userId is still passed to the
        // presenter calls below.
        if (intent != null) {
            userName = intent.getStringExtra("Name");
            job = intent.getStringExtra("Job");
            headIcon = intent.getStringExtra("HeadIcon");
            userId = intent.getStringExtra("cuid");
        }

        // 关注情况
        presenter.loadSubscribeState(userId);
        // The amount watcher is attached further down, so this initial "10" does not fire it. That
        // is why the prices (100 coins = 10 × 10) and the first loadSortWord are set by hand here.
        etMoney.setText("10");
        tvZhifubaoPrice.setText("￥10");
        tvWeixinPrice.setText("￥10");
        tvCaibiPrice.setText("100财币");
        presenter.loadSortWord(userId, "10", userName);
        // 加载圆头像
        Glide.with(this).load(headIcon).into(ivHeadIcon);
        tvName.setText(userName);
        tvJob.setText(job);

        // Must exist before loadCategories, since showCateType appends to it.
        categoryNames = new ArrayList<>();
        presenter.loadCategories();
        presenter.loadCaiBiNumber();


        // Array order is the index used by selectPayType: 0 is cbZhifubao, 1 cbWeixin, 2 cbCb.
        // Checking index 0 matches the default payType of 2.
        payRadioButtons = new RadioButton[]{cbZhifubao, cbWeixin, cbCb};
        payRadioButtons[0].setChecked(true);

        etContact.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etContact.getSelectionStart();
                selectionEnd = etContact.getSelectionEnd();
                // lastText is the whole text captured in onTextChanged. Going over the limit
                // removes the character before the cursor. Example: with 100 characters and the
                // cursor at the end, typing one more gives length 101 and cursor 101, so
                // delete(100, 101) brings it back to 100.
                if (lastText.length() > maxContactLength) {
                    AppToast.show("最大输入100个字");
                    s.delete(selectionStart - 1, selectionEnd);
                    // the nested callback triggered by delete() has refreshed selectionEnd
                    int tempSelection = selectionEnd;
                    // setText re-enters this watcher, but the text is now at the limit, so no
                    // second deletion happens; the cursor is then restored from the saved value.
                    etContact.setText(s);
                    etContact.setSelection(tempSelection);
                }

            }
        });


        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit clears the text shown for the old amount; it is refilled only when a
                // valid amount of at least 10 triggers loadSortWord.
                tvSortContent.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = etMoney.getText().toString();
                // Empty, non-digit or out-of-int-range text leaves all prices as they were.
                if (StringUtils2.isEmpty(money) || !Pattern.compile("[0-9]*").matcher(money).matches() || parseMoney(money) < 0) {
                    return;
                } else if (Integer.parseInt(money) < 10) {
                    tvSortContent.setText("");
                } else {
                    // Example: "25" shows ￥25 for both cash options and 250财币 for coins, checks
                    // 250 against the balance, and reloads the text for 25.
                    int price = Integer.parseInt(money);
                    tvZhifubaoPrice.setText("￥" + price);
                    tvWeixinPrice.setText("￥" + price);
                    tvCaibiPrice.setText(price * 10 + "财币");
                    updateCoinText(price * 10);
                    presenter.loadSortWord(userId, money, userName);
                }
            }
        });
    }

    /**
     * Stays 0 until showCateType sets the first category's id; the spinner listener then tracks
     * the chosen category.
     */
    private int typeId = 0;

    @OnClick({R.id.back_per_info, R.id.tv_follow, R.id.cb_agree, R.id.bt_publish_word, R.id.rl_zhifubao, R.id.rl_weixin, R.id.rl_cb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.tv_follow:
                presenter.checkOrder(userId);
                break;
            case R.id.rl_zhifubao:
                // The payType code sent to sendQuestion and the radio index differ: this row sends
                // 2 but checks index 0, rl_weixin sends 1 with index 1, and rl_cb sends 3 with
                // index 2.
                payType = 2;
                selectPayType(0);
                break;
            case R.id.rl_weixin:
                payType = 1;
                selectPayType(1);
                break;
            case R.id.rl_cb:
                payType = 3;
                selectPayType(2);
                break;
            case R.id.cb_agree:
                // agreed flips on every click, just as the check box toggles itself; the value
                // goes unchanged to sendQuestion and is not required for publishing.
                if (1 == agreed) {
                    agreed = 0;
                } else {
                    agreed = 1;
                }
                break;
            case R.id.bt_publish_word:
                // 发起咨询
                // 先校验登录后的状态
                if (PhoneLiveApplication.checkLogin(this, false)) {
                    if (StringUtils2.isEmpty(etContact.getText().toString()) ||
                            StringUtils2.isEmpty(etMoney.getText().toString())) {
                        AppToast.show("输入不能为空");
                        break;
                    }
                    // For coin payment the price sent is in coins, so 15 yuan becomes 150; the
                    // other types send the yuan amount itself.
                    if (3 == payType) {
                        price = parseMoney(etMoney.getText().toString()) * 10;
                    } else {
                        price = parseMoney(etMoney.getText().toString());
                    }
                    // The minimum is checked on the amount entered in yuan, whatever the payment.
                    if (parseMoney(etMoney.getText().toString()) < minMoney) {
                        // Text that does not parse, including numbers beyond int range, gives -1
                        // and is rejected here as well.
                        AppToast.show("输入金额必须大于10元");
                        break;
                    }
                    mProgressBar.setVisibility(View.VISIBLE);
                    presenter.sendQuestion(userId, etContact.getText().toString(), typeId, payType, price, agreed);
                } else {
                    AppToast.show("请先登录");
                }
                break;
        }
    }

    @Override
    public void initImageSelector() {
        // Flips the follow state locally and posts a PracticeEvent with an aboutNum of 1 for a new
        // follow or -1 for an unfollow.
        if (followState == 0) {
            followState = 1;
            tvFollow.setText("已关注");
            tvFollow.setTextColor(context.getResources().getColor(R.color.a4a4a4));
            tvFollow.setBackgroundResource(R.drawable.bg_10dp_e6e6);
            EventBus.getDefault().post(PracticeEvent.create(userId, false).setAboutNum(1));
            AppToast.show("已关注");
        } else {
            followState = 0;
            tvFollow.setText("关注");
            tvFollow.setTextColor(context.getResources().getColor(R.color.white));
            tvFollow.setBackgroundResource(R.drawable.bg_14dp_ee474_nor);
            EventBus.getDefault().post(PracticeEvent.create(userId, false).setAboutNum(-1));
            AppToast.show("已取消关注");
        }
    }

    @Override
    public void showCateType(CateTypeBean.BodyBean bodyBean) {

        // Only the first inner list of the result is used, and its first entry must exist because
        // it becomes the default typeId.
        categories = bodyBean.getResult().get(0);
        typeId = Integer.parseInt(categories.get(0).getTypeId());
        for (int i = 0; i < categories.size(); i++) {
            categoryNames.add(categories.get(i).getTyname());
        }
        // When spinner is null the names are still collected, but no adapter or listener is set.
        if (spinner != null) {
            ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(
                    this, android.R.layout.simple_list_item_1, categoryNames);
            spinner.setAdapter(arr_adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int pos, long id) {
                    // pos indexes categories directly, which works because categoryNames was
                    // filled from categories in the same order.
                    typeId = Integer.parseInt(categories.get(pos).getTypeId());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    @Override
    public void hideLoading() {
        // Treats this callback as the end of a submission: it hides the panel, confirms, opens
        // AskInfoMineActivity and closes this screen.
        mProgressBar.setVisibility(View.GONE);
        AppToast.show("已提交");
        Intent intent = new Intent(context, AskInfoMineActivity.class);
        context.startActivity(intent);
        finish();
    }

    @Override
    public void onLoadFinished() {
        // Unlike showStatus this does not reveal nsv_whole, so content hidden at start stays
        // hidden if only this callback arrives.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showCaiBiNumber(CaiBiNumberBean.BodyBean bodyBean) {
        // Example: a balance of 80 with the amount at "10" gives a cost of 100, so the recharge
        // link is shown; an unparsable amount gives -10, which any loaded balance covers.
        coinBalance = Integer.parseInt(bodyBean.getCoininfo().getUcon());
        updateCoinText(parseMoney(etMoney.getText().toString()) * 10);
    }

    @Override
    public void showMessage(String message) {
        // A balance of -1 means showCaiBiNumber has not run yet, so the content is revealed here
        // only once the balance is known.
        if (coinBalance >= 0) {
            nsv_whole.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
        tvSortContent.setText(message);
    }

    @Override
    public void showStatus(int code) {
        // Always reveals the content, so the follow state alone is enough to end the loading
        // state.
        nsv_whole.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        followState = code;
        if (followState == 0) {
            tvFollow.setText("关注");
            tvFollow.setTextColor(context.getResources().getColor(R.color.white));
            tvFollow.setBackgroundResource(R.drawable.bg_14dp_ee474_nor);
        } else {
            tvFollow.setText("已关注");
            tvFollow.setTextColor(context.getResources().getColor(R.color.a4a4a4));
            tvFollow.setBackgroundResource(R.drawable.bg_10dp_e6e6);
        }
    }

    /**
     * Checks the button at checkedId and clears the other two, so that exactly one payment option
     * stays selected.
     */
    public void selectPayType(int checkedId) {
        for (int i = 0; i < payRadioButtons.length; i++) {
            if (i == checkedId) {
                payRadioButtons[i].setChecked(true);
            } else {
                payRadioButtons[i].setChecked(false);
            }
        }
    }

    /**
     * Returns the amount in yuan, or -1 when the text is not a valid int.
     */
    private int parseMoney(String money) {
        // Any NumberFormatException, whether from an empty string, non-digits or int overflow,
        // maps to -1.
        try {
            return Integer.parseInt(money);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * money is a coin amount. A cost equal to the balance counts as enough.
     */
    private void updateCoinText(int money) {
        // Before the balance loads coinBalance is -1, so any cost of zero or more takes the
        // recharge branch.
        if (money <= coinBalance) {
            tvCaibiText.setText("您有" + coinBalance + "可用财币");
        } else {
            SpannableStringBuilder edMsg = new SpannableStringBuilder();
            int len = String.valueOf(coinBalance).length();
            edMsg.append("可用财币：" + coinBalance + "，财币不足，请充值");
            final int topicLength2 = edMsg.length();
            // index of "充值" at the end of the message
            final int endIdx = 12 + len;
            // Tapping the two characters opens RechargeActivity with the current balance passed as
            // a string extra.
            edMsg.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(IntroduceQuestionActivity.this, RechargeActivity.class);
                    intent.putExtra("userCont", String.valueOf(coinBalance));
                    startActivity(intent);
                }
            }, endIdx, endIdx + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCaibiText.setText(edMsg);
            edMsg.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.e60012)),
                    endIdx,
                    endIdx + 2, //开始位置，结束位置
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets the ClickableSpan receive taps; without it the text would
            // not respond.
            tvCaibiText.setMovementMethod(LinkMovementMethod.getInstance());
            tvCaibiText.setText(edMsg);
        }
    }

    private int maxContactLength = 100;
    private int minMoney = 10;
    private int price;
    private int payType = 2;    // 支付方式，1 微信，2 支付宝，3 财币
    private int agreed = 0;        // 0未勾选, 1 已勾选
    /**
     * -1 marks a balance that has not loaded yet; showMessage and updateCoinText both depend on
     * this value.
     */
    private int coinBalance = -1;

}
