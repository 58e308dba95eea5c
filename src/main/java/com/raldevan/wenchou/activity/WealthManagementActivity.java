/*
 * Shows the user's coin balance and links to recharge and to transaction records. Each onResume
 * asks GiftSender.fetchGiftInfo to load gift info, so the balance refreshes after returning from
 * recharge. GiftSender reports back through setGiftInfo, which stores the balance and displays it.
 */
package com.raldevan.wenchou.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.live.GiftSender;
import com.raldevan.wenchou.bean.GiftInfoBean;

/**
 * 财富管理：财币余额(GiftSender 读取礼物信息时带回的 userCont)，充值与交易记录入口。
 */
public class WealthManagementActivity extends BaseActivity implements View.OnClickListener {
    private TextView balanceText;
    /**
     * Holds "0" until the first setGiftInfo. It is passed to RechargeActivity, so opening recharge
     * before the response arrives passes "0".
     */
    private String userCont = "0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_wealth_management;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title_name)).setText("财富管理");
        balanceText = (TextView) findViewById(R.id.tv_wealth_balance);
        findViewById(R.id.back_per_info).setOnClickListener(this);
        findViewById(R.id.tv_wealth_recharge).setOnClickListener(this);
        findViewById(R.id.tv_wealth_record).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 充值回来后刷新余额
        GiftSender.fetchGiftInfo(this, 2);
    }

    /** GiftSender 的回调 */
    public void setGiftInfo(GiftInfoBean giftInfo) {
        String count = giftInfo.getBody().getUserCont();
        // A null or empty count is stored as "0", e.g. "" shows 0 and "120" shows 120.
        userCont = count == null || "".equals(count) ? "0" : count;
        balanceText.setText(userCont);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_per_info:
                finish();
                break;
            case R.id.tv_wealth_recharge:
                // Hands over the last balance string received, not a freshly fetched one.
                startActivity(new Intent(this, RechargeActivity.class).putExtra("userCont", userCont));
                break;
            case R.id.tv_wealth_record:
                startActivity(new Intent(this, TransactionRecordActivity.class));
                break;
        }
    }
}
