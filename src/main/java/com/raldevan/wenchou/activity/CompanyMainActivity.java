/*
 * Hosts CompanyMainFragment for one category. The title comes from the cate_name extra and the
 * fragment is built from cate_id.
 */
package com.raldevan.wenchou.activity;

import android.view.View;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.fragment.CompanyMainFragment;

/**
 * 栏目页：extras cate_id、cate_name，内容由 CompanyMainFragment(videoSecAltUrl)显示。
 */
public class CompanyMainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title_name)).setText(getIntent().getStringExtra("cate_name"));
        findViewById(R.id.back_per_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment goes into fl_fragment_host on each run of initViews.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_fragment_host, CompanyMainFragment.newInstance(getIntent().getStringExtra("cate_id")))
                .commit();
    }
}
