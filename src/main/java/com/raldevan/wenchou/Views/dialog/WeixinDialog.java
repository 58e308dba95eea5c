/*
 * Dialog that just inflates a fixed layout with the caller's theme and closes on an outside tap.
 */
package com.raldevan.wenchou.Views.dialog;

import android.app.Activity;

import com.raldevan.wenchou.R;

/**
 * 商品页的客服微信二维码弹窗，点外面关闭。
 */
public class WeixinDialog extends LayoutDialog {

    public WeixinDialog(Activity activity, int theme) {
        super(activity, theme, R.layout.dialog_weixin);
        setCanceledOnTouchOutside(true);
    }
}
