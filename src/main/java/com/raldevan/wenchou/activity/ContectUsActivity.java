package com.raldevan.wenchou.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldevan.wenchou.R;

/**
 * Fixed screen: it only sets its title (the "title" extra, else 关于我们) and closes when the back area is tapped.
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
        String title = getIntent().getStringExtra("title");
        titleName.setText(title == null ? "关于我们" : title);

    }

    /**
     * Wired by the generated view binder, which attaches this to back_per_info.
     */
    @OnClick(R.id.back_per_info)
    public void onViewClicked() {
        finish();
    }
}
