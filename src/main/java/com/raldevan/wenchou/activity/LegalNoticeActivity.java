/*
 * Shows the bundled legal notice. initViews sets the title, reads the asset file legal_notice.txt
 * as GB2312 text into tvContent, and the back layout closes the screen.
 */
package com.raldevan.wenchou.activity;

import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldevan.wenchou.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 法律声明
 */

public class LegalNoticeActivity extends BaseActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.back_per_info)
    RelativeLayout backPerInfo;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.scrollView1)
    ScrollView scrollView1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_legal_notice;
    }

    @Override
    protected void initViews() {
        titleName.setText("法律声明");
        try {
            InputStream inputStream = getAssets().open("legal_notice.txt");
            // The buffer is sized from available() and filled by a single read call.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            // Decoded as GB2312, so the asset must be stored in that encoding or the text comes
            // out garbled.
            String context = new String(buffer, "GB2312");
            tvContent.setText(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back_per_info)
    public void onViewClicked() {
        finish();
    }
}
