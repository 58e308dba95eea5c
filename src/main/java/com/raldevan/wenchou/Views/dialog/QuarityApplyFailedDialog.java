/*
 * Dialog that shows a failure message passed in by the caller, in a centred window four fifths of
 * the screen width. It closes from its close icon or from a tap outside. onCreate binds the views
 * before writing the message, because mContentView is null until then.
 */
package com.raldevan.wenchou.Views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldevan.wenchou.R;

/**
 * 申请失败提示
 */

public class QuarityApplyFailedDialog extends Dialog{

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.content)
    TextView mContentView;
    /**
     * Must be an Activity, since onCreate casts it to read the display size.
     */
    private Context context;
    private String content;

    public QuarityApplyFailedDialog(@NonNull Context context,String content) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qua_apply_failed);
        ButterKnife.bind(this);
        mContentView.setText(content);
        getWindow().setGravity(Gravity.CENTER);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // dismiss closes without notifying a cancel listener, whereas a tap outside
                // cancels the dialog.
                dismiss();
                break;
            default:
                break;
        }
    }
}
