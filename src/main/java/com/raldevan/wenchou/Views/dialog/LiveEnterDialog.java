/*
 * Full-screen confirmation dialog showing the host's avatar, a live title and keywords, with
 * cancel and confirm reported through EnterDialogListener. Views are found in onCreate, which
 * Dialog runs on the first show, so showHostInfo works only after show() has been called. Either
 * button calls the listener and then dismisses, so setListener must come before any tap.
 */
package com.raldevan.wenchou.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.app.PhoneLiveApplication;

public class LiveEnterDialog extends Dialog implements View.OnClickListener {
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleView;
    private TextView keywordsView;
    private EnterDialogListener listener;
    private CircleImageView hostAvatar;
    private Context context;

    /**
     * 设置主播头像，标题，关键词
     */
    public void showHostInfo(String title, String keywords) {
        // The avatar comes from the application-wide PhoneLiveApplication.userHead, not from a
        // parameter.
        Glide.with(context).load(PhoneLiveApplication.userHead).into(hostAvatar);
        titleView.setText(title);
        keywordsView.setText(keywords);
    }

    public LiveEnterDialog(@NonNull Context context) {
        super(context, R.style.Dialog_imgbig);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_push_enter);
        hostAvatar = (CircleImageView) findViewById(R.id.host_head);
        titleView = (TextView) findViewById(R.id.live_title);
        keywordsView = (TextView) findViewById(R.id.live_keywords);
        cancelButton = (TextView) findViewById(R.id.cancle);
        confirmButton = (TextView) findViewById(R.id.determine);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        //获取dialog的window
        Window window = this.getWindow();
        //设置 dialog 显示的位置
        window.setGravity(Gravity.CENTER);
        //获取屏幕宽、高用来设置 Dialog 的宽、高，宽、高使用 LayoutParams, 要写在 setContentView 后
        Display display = window.getWindowManager().getDefaultDisplay();
        // Height and width take the display's full size, so the dialog window spans the whole
        // screen around the centred content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = display.getHeight();
        params.width = display.getWidth();
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                listener.onCancel();
                break;
            case R.id.determine:
                listener.onConfirm();
                break;
        }
        // Runs after either callback, so the listener sees the dialog while it is still showing.
        dismiss();
    }

    /**
     * Returns this so construction, setListener and show() can be chained.
     */
    public LiveEnterDialog setListener(EnterDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public interface EnterDialogListener {
        public void onCancel();

        public void onConfirm();
    }

}
