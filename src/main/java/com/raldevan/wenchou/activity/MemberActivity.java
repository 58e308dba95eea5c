/*
 * Lets the user pick a membership period and a payment method, then asks PaymentApi to create an
 * order for that choice. initViews looks up the views and makes the activity their click listener.
 * It also selects the first period and the weixin radio by default, then fills in the avatar and
 * names from the launching Intent. onClick keeps three fields, price, duration and payType, in
 * step with what is highlighted on screen, and a click on text_member reads them to build the
 * order.
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.presenter.PaymentApi;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.StatusBarUtils;

import java.util.ArrayList;

public class MemberActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView ggText;
    private TextView titleText;
    private TextView usernameText;
    private TextView memberNameText;
    private TextView memberPhoneText;
    private TextView money15Text;
    private TextView label1Text;
    private TextView money18Text;
    private TextView label2Text;
    private TextView money50Text;
    private TextView money88Text;
    private CircleImageView avatarView;
    private TextView totalText;
    private LinearLayout memberBar;
    private TextView textMember;
    private LinearLayout dayLayout;
    private LinearLayout monthLayout;
    private LinearLayout seasonLayout;
    private LinearLayout yearLayout;
    private RelativeLayout zhifubaoLayout;
    private RelativeLayout weixinLayout;
    private RelativeLayout yinlianLayout;
    private RelativeLayout loginLayout;
    private RelativeLayout zhifubaoItem;//支付宝
    private RelativeLayout weixinItem;//微信
    private RelativeLayout yinlianItem;//银联
    private ImageView zhifubaoIcon;//图标
    private ImageView weixinIcon;
    private ImageView yinlianIcon;
    private RadioButton zhifubaoRadio;
    private RadioButton weixinRadio;
    private RadioButton yinlianRadio;
    /**
     * Indexed as 0 weixin, 1 zhifubao and 2 yinlian. selectPayType takes these indexes, which
     * differ from the payType codes.
     */
    private RadioButton[] payRadios;
    /**
     * Holds the four period tabs in the order day, month, season, year, so selectPeriod indexes 0
     * to 3 follow that order.
     */
    ArrayList<View> tabViews = new ArrayList<>();
    /*
    *   头像     头像
    *   昵称     昵称
    *   用户     用户
    * */
    private String headUrl;
    private String nickname;
    private String userName;
    private PaymentApi paymentManager;
    private ImageView backImage;

    // 选中的会员类型
    private double price = 15; // 会员价格
    private int duration = 1; // 会员开通时长
    private int payType = 1; // 支付类型 1 微信 ， 2 支付宝

    @Override
    public int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Each time a layout is set, the status bar gets the color bc000f and dark icons.
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.bc000f), 0);
        StatusBarUtils.setDarkFont(this, true);
    }

    @Override
    protected void initViews() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        titleText = (TextView) findViewById(R.id.title_name);
        backButton = (ImageView) findViewById(R.id.back_per_info);
        titleText.setText("购买会员");
        dayLayout = (LinearLayout) findViewById(R.id.ll_day);
        monthLayout = (LinearLayout) findViewById(R.id.ll_month);
        seasonLayout = (LinearLayout) findViewById(R.id.ll_season);
        yearLayout = (LinearLayout) findViewById(R.id.ll_year);
        avatarView = (CircleImageView) findViewById(R.id.avantor_login_member);
        totalText = (TextView) findViewById(R.id.tatal_member);
        textMember = (TextView) findViewById(R.id.text_member);
        zhifubaoLayout = (RelativeLayout) findViewById(R.id.rl_zhifubao);
        weixinLayout = (RelativeLayout) findViewById(R.id.rl_weixin);
        yinlianLayout = (RelativeLayout) findViewById(R.id.rl_yinlian);
        memberBar = (LinearLayout) findViewById(R.id.ll_mb);
        memberBar.setAlpha(0.9f);
        payRadios = new RadioButton[]{
                (RadioButton) findViewById(R.id.cb_weixin),
                (RadioButton) findViewById(R.id.cb_zhifubao),
                (RadioButton) findViewById(R.id.cb_yinlian)
        };
        titleText = (TextView) findViewById(R.id.title_name);
        backImage = (ImageView) findViewById(R.id.back_per_info);
        loginLayout = (RelativeLayout) findViewById(R.id.rel_loginning);
        usernameText = (TextView) findViewById(R.id.username);
        ggText = (TextView) findViewById(R.id.gg);
        memberNameText = (TextView) findViewById(R.id.username_member);
        memberPhoneText = (TextView) findViewById(R.id.userphoneNumber_member);
        dayLayout = (LinearLayout) findViewById(R.id.ll_day);
        money15Text = (TextView) findViewById(R.id.tv_money15);
        label1Text = (TextView) findViewById(R.id.textView1);
        monthLayout = (LinearLayout) findViewById(R.id.ll_month);
        money18Text = (TextView) findViewById(R.id.tv_money18);
        label2Text = (TextView) findViewById(R.id.textView2);
        seasonLayout = (LinearLayout) findViewById(R.id.ll_season);
        money50Text = (TextView) findViewById(R.id.tv_money50);
        yearLayout = (LinearLayout) findViewById(R.id.ll_year);
        money88Text = (TextView) findViewById(R.id.tv_money88);
        zhifubaoItem = (RelativeLayout) findViewById(R.id.rl_zhifubao);
        zhifubaoIcon = (ImageView) findViewById(R.id.imgv_zhifubao);
        zhifubaoRadio = (RadioButton) findViewById(R.id.cb_zhifubao);
        weixinItem = (RelativeLayout) findViewById(R.id.rl_weixin);
        weixinIcon = (ImageView) findViewById(R.id.imgv_weixin);
        weixinRadio = (RadioButton) findViewById(R.id.cb_weixin);
        yinlianItem = (RelativeLayout) findViewById(R.id.rl_yinlian);
        yinlianIcon = (ImageView) findViewById(R.id.imgv_yinlian);
        yinlianRadio = (RadioButton) findViewById(R.id.cb_yinlian);
        memberBar = (LinearLayout) findViewById(R.id.ll_mb);
        totalText = (TextView) findViewById(R.id.tatal_member);
        textMember = (TextView) findViewById(R.id.text_member);

        // 默认选择微信方式支付
        payRadios[0].setChecked(true);

        backButton.setOnClickListener(this);
        dayLayout.setOnClickListener(this);
        monthLayout.setOnClickListener(this);
        seasonLayout.setOnClickListener(this);
        yearLayout.setOnClickListener(this);
        textMember.setOnClickListener(this);
        zhifubaoLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        yinlianLayout.setOnClickListener(this);
        // Cleared first, so that a second run of initViews does not add the tabs twice.
        tabViews.clear();
        tabViews.add(dayLayout);
        tabViews.add(monthLayout);
        tabViews.add(seasonLayout);
        tabViews.add(yearLayout);
        selectPeriod(0);
        paymentManager = new PaymentApi(this);
        // Runs after the views are found, since it writes into avatarView and the two member text
        // views.
        loadUserInfo();
    }

    private void loadUserInfo() {
        Intent intent = getIntent();
        if (intent != null) {
            headUrl = intent.getStringExtra("head");
            nickname = intent.getStringExtra("nickname");
            userName = intent.getStringExtra("uname");
            // Glide loads the avatar from the head extra and shows com_def_pic if the load fails.
            Glide.with(context)
                    .load(headUrl)
                    .error(R.drawable.com_def_pic)
                    .into(avatarView);
            // Concatenating with "" turns a missing extra into the text null.
            memberNameText.setText("" + nickname);
            memberPhoneText.setText("" + userName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            // 选择日期按钮
            case R.id.ll_day:
                // Each period case sets price, duration and the total text together. The text is a
                // fixed literal, not built from price, so changing a price means changing both.
                selectPeriod(0);
                price = 15;
                duration = 1;
                totalText.setText("总计:¥ 15");
                break;
            case R.id.ll_month:
                selectPeriod(1);
                price = 19.8;
                duration = 3;
                totalText.setText("总计:¥ 19.8");
                break;
            case R.id.ll_season:
                selectPeriod(2);
                price = 88;
                duration = 6;
                totalText.setText("总计:¥ 88");
                break;
            case R.id.ll_year:
                selectPeriod(3);
                price = 198;
                duration = 12;
                totalText.setText("总计:¥ 198");
                break;
            // 支付宝
            case R.id.rl_zhifubao:
                // The radio index and the payType code differ: zhifubao is index 1 in payRadios
                // but payType 2.
                selectPayType(1);
                payType = 2;
                break;
            case R.id.rl_weixin:
                selectPayType(0);
                payType = 1;
                break;
            case R.id.rl_yinlian:
                // Only shows a notice; payType and the checked radio stay as they were.
                AppToast.show("暂未开通");
                break;
            //开通会员
            case R.id.text_member:
                initImageSelector();
                break;
            default:
                break;
        }
    }

    /**
     * 方法描述：选中日期
     * 参数：选中项
     * 返回值：void
     */
    private void selectPeriod(int index) {
        // The chosen tab and all its children are disabled and the rest are enabled, so the chosen
        // tab ignores clicks until another one is picked. For index 2, season is disabled while
        // day, month and year are enabled.
        for (int i = 0; i < tabViews.size(); i++) {
            if (i == index) {
                tabViews.get(i).setEnabled(false);
                setEnabledRecursive(tabViews.get(i), false);
            } else {
                tabViews.get(i).setEnabled(true);
                setEnabledRecursive(tabViews.get(i), true);
            }
        }
    }

    /**
     * 方法描述：递归设置
     * 参数：对象，状态
     * 返回值：void
     */
    private void setEnabledRecursive(View view, boolean b) {
        // Walks the whole subtree depth first, so nested children get the same enabled state as
        // the tab.
        view.setEnabled(b);
        if (view instanceof ViewGroup) {
            int size = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < size; i++) {
                setEnabledRecursive(((ViewGroup) view).getChildAt(i), b);
            }
        }
    }

    /**
     * 方法描述：选中类型
     * 参数：选中项
     * 返回值：void
     */
    public void selectPayType(int type) {
        // Exactly one radio ends up checked when type is 0 to 2; any other value unchecks all
        // three.
        for (int i = 0; i < payRadios.length; i++) {
            if (i == type) {
                payRadios[i].setChecked(true);
            } else {
                payRadios[i].setChecked(false);
            }
        }
    }


    /**
     * 方法描述：点击开通会员后的执行动作
     * 参数：
     * 返回值：void
     */
    public void initImageSelector() {
        // 创建支付订单
        if (payType == 1) {
            // Every value is sent as a string, and the first argument is always empty. For
            // example, price 15 becomes "15.0", 19.8 stays "19.8", and duration 3 becomes "3".
            paymentManager.createWechatOrder("", ""+price, ""+duration, ""+payType);
        } else if (payType == 2) {
            paymentManager.createAlipayOrder("", ""+price, ""+duration, ""+payType);
        }
    }
}
