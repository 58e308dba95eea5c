package com.raldevan.wenchou.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.raldevan.wenchou.R;

/**
 * 从业人员申请页选照片的底部弹窗：拍照、从相册选择、取消
 */
public class PicQualificApplyBottomDialog extends Dialog implements View.OnClickListener {
    private final PicDialogListener listener;

    public interface PicDialogListener {
        /** 拍照 */
        void initImageSelector();

        /** 从相册选择 */
        void onAlbumClick();
    }

    public PicQualificApplyBottomDialog(Context context, PicDialogListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pic_qualific_apply);
        findViewById(R.id.tv_pic_camera).setOnClickListener(this);
        findViewById(R.id.tv_pic_album).setOnClickListener(this);
        findViewById(R.id.tv_pic_cancel).setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pic_camera:
                listener.initImageSelector();
                break;
            case R.id.tv_pic_album:
                listener.onAlbumClick();
                break;
            default:
                cancel();
                break;
        }
    }
}
