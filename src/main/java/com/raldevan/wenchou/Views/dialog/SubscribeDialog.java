/*
 * Full-screen subscription prompt offering a VIP button and a login link, reported through
 * SubscribeListener. The mode passed to the constructor is read in onCreate, where mode 3 swaps in
 * the article background and dark text; any other value keeps the layout's default look. Each
 * handled tap dismisses the dialog, and setListener must be called before a tap because listener
 * is used without a null check.
 */
package com.raldevan.wenchou.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.app.PhoneLiveApplication;

/**
 * 订阅对话框
 */
public class SubscribeDialog extends Dialog implements View.OnClickListener {
    private LinearLayout subscribeLayout;
    Button vipButton;
    TextView loginView;
    private TextView subscribeTitle;
    private SubscribeListener listener;
    private Context context;
    /**
     * Defaults to 1 but the constructor always overwrites it; only the value 3 is tested.
     */
    int mode=1;//3:文章

    public SubscribeDialog(@NonNull Context context,int mode) {
        super(context, R.style.Dialog_imgbig);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_subscribe);
        subscribeLayout = (LinearLayout) findViewById(R.id.ll_sub_dialog);
        vipButton = (Button) findViewById(R.id.button_vip);
        loginView = (TextView) findViewById(R.id.tv_login);
        subscribeTitle= (TextView) findViewById(R.id.tv_subscribe_title);
        vipButton.setOnClickListener(this);

        loginView.setOnClickListener(this);
        if (mode == 3) {
            subscribeLayout.setBackgroundResource(R.drawable.bg_dialog_subscribe_article);
            loginView.setTextColor(Color.parseColor("#1e1e1e"));
            subscribeTitle.setTextColor(Color.parseColor("#1e1e1e"));
            loginView.setBackgroundResource(R.drawable.bg_subscribe_next_article);
        }


        //获取dialog的window
        Window window = this.getWindow();
        //设置 dialog 显示的位置
        window.setGravity(Gravity.CENTER);
        //获取屏幕宽、高用来设置 Dialog 的宽、高，宽、高使用 LayoutParams, 要写在 setContentView 后
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full display size, so the window spans the screen with the content centred.
        params.height = display.getHeight();
        params.width = display.getWidth();
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_vip:
                // checkLogin is called with true; when it returns false onVipClick is skipped, yet
                // the dialog still dismisses.
                if (PhoneLiveApplication.checkLogin(context,true)) {
                    listener.onVipClick();
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_login:
                // The login link calls the listener with no login check, then closes.
                listener.onLoginClick();
                dismiss();
                break;
        }
    }

    public void setListener(SubscribeListener listener) {
        this.listener = listener;
    }

    public interface SubscribeListener {
        public void onVipClick();

        public void onLoginClick();
    }

}
