/*
 * Full-screen confirm/cancel dialog whose listener receives the dialog itself, so one listener can
 * tell dialogs apart or act on them. Views are found in onCreate, so setTitle needs the dialog to
 * have been shown first. hideButtons removes the cancel button and the divider beside it, leaving
 * only the confirm action visible.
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

import com.raldevan.wenchou.R;

public class LiveExitDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView centerLine;
    private Context context;

    /**
     * Takes a String, so it overloads rather than overrides Dialog's setTitle(CharSequence); a
     * String argument binds here and writes into the layout's title view instead of the window
     * title.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
    private ExitDialogListener listener;

    public LiveExitDialog(@NonNull Context context) {
        super(context, R.style.Dialog_imgbig);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_push_exit);
        titleView = (TextView) findViewById(R.id.exti_dialog_title);
        cancelButton = (TextView) findViewById(R.id.cancle);
        confirmButton = (TextView) findViewById(R.id.determine);
        centerLine = (TextView) findViewById(R.id.tv_center_line);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        //获取dialog的window
        Window window = this.getWindow();
        //设置 dialog 显示的位置
        window.setGravity(Gravity.CENTER);
        //获取屏幕宽、高用来设置 Dialog 的宽、高，宽、高使用 LayoutParams, 要写在 setContentView 后
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = display.getHeight();
        params.width = display.getWidth();
        getWindow().setAttributes(params);

    }
    public void hideButtons()
    {
        // The null checks mean a call made before onCreate changes nothing, because the views are
        // only found there.
        if(cancelButton!=null)
        cancelButton.setVisibility(View.GONE);
        if(centerLine!=null)
            centerLine.setVisibility(View.GONE);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                listener.onCancel(this);
                break;
            case R.id.determine:
                listener.onConfirm(this);
                break;
        }
        // Dismissal follows the callback, so onCancel and onConfirm run while the dialog is still
        // showing; the listener must be set before any tap.
        dismiss();
    }

    public LiveExitDialog setListener(ExitDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ExitDialogListener {
        public void onCancel(LiveExitDialog dialog);

        public void onConfirm(LiveExitDialog dialog);
    }
}
