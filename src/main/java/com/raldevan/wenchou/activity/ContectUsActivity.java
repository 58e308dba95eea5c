package com.raldevan.wenchou.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldevan.wenchou.R;

/**
 * Fixed screen: it only sets its title and closes when the back area is tapped.
 */
public class ContectUsActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.back_per_info)
    RelativeLayout backPerInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contect_us;
    }

    @Override
    protected void initViews() {
        titleName.setText("关于我们");

    }

    /**
     * Wired by the generated view binder, which attaches this to back_per_info.
     */
    @OnClick(R.id.back_per_info)
    public void onViewClicked() {
        finish();
    }
}
