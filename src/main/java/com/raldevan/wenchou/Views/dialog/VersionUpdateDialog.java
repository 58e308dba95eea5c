/*
 * Shows an update prompt titled with the new version name and a scrollable release message, with
 * commit and cancel icons. The UpdateListener doubles as the commit icon's click listener, while
 * the cancel icon calls onCancel and then dismisses. setListener must be called before show(),
 * because onCreate reads listener once when it attaches both click handlers.
 */
package com.raldevan.wenchou.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.utils.DensityUtil;

/**
 * 版本更新窗口
 */
public class VersionUpdateDialog extends Dialog {
    private UpdateListener listener;

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }
    public ImageView cancelButton;
    private String versionName,url,message;
    private TextView titleView,messageView;
    private ImageView commitButton;
    public VersionUpdateDialog(Context context,String versionName,String url,String message) {
        super(context);
        this.versionName = versionName;
        this.url=url;
        this.message = message;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, since Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.versionupdate);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // With centre gravity, x acts as an offset from the centre, so the dialog shifts
        // horizontally by 10 dp converted to pixels.
        lp.x = DensityUtil.dp2px(getContext(),10.0F); // 新位置X坐标
        window.setAttributes(lp);
        // 透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(0x0000));
        titleView = (TextView) findViewById(R.id.tv_title);
        messageView = (TextView) findViewById(R.id.tv_msg);
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        commitButton=(ImageView)findViewById(R.id.versionchecklib_version_dialog_commit);
        cancelButton=(ImageView)findViewById(R.id.versionchecklib_version_dialog_cancel);
        // versionName is inserted into the title, so 2.1 gives 发现新版本(V2.1).
        titleView.setText("发现新版本(V"+versionName+")");
        messageView.setText(message);
        commitButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                VersionUpdateDialog.this.dismiss();
            }
        });

    }
    public interface UpdateListener extends View.OnClickListener {
        public void onCancel();

        @Override
        void onClick(View v);
    }
}
