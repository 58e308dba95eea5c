/*
 * Bottom-anchored dialog listing replies. It fills the screen width and the height left below a
 * 16:9 area and the status bar. onCreate inflates the layout, binds the views, sets the hint text
 * and then sizes the window. Taps on the bound icons arrive at onViewClicked.
 */
package com.raldevan.wenchou.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldevan.wenchou.R;
import com.raldevan.wenchou.utils.ScreenUtils;

public class ReplyDialog extends Dialog {

    private Context context;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_reply_list)
    RecyclerView rvReplyList;
    @BindView(R.id.tv_commenthint)
    TextView tvCommenthint;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_videocollect)
    ImageView ivVideocollect;
    @BindView(R.id.iv_vote)
    ImageView ivVote;
    @BindView(R.id.ll_comentvis)
    LinearLayout llComentvis;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_reply_comment_activity);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        tvCommenthint.setText("回复");


        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display display = window.getWindowManager().getDefaultDisplay();

        // 屏幕高度减去16:9视频区域高度和状态栏高度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // With a 1080 by 1920 screen and a 63 px status bar, 1080 × 0.5625 = 607.5 and 1920 −
        // 607.5 − 63 = 1249.5, which the cast truncates to 1249 px.
        lp.height = (int) (display.getHeight() - (ScreenUtils.getScreenWidth(getContext())*0.5625) - getStatusBarHeight(getContext()));
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);

    }

    /**
     * Reads the platform's status_bar_height dimension by name; getIdentifier returns 0 when no
     * such resource exists, so the result stays 0 and the height calculation subtracts nothing.
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @OnClick({R.id.iv_close, R.id.iv_share, R.id.iv_videocollect, R.id.iv_vote})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // cancel also notifies any cancel listener set on the dialog.
                cancel();
                break;
            default:
                break;
        }
    }
    /**
     * Uses the default dialog theme; sizing in onCreate reads the display from the window and the
     * screen width through getContext(), not the stored context.
     */
    public ReplyDialog(Context context) {
        super(context);
        this.context = context;
    }
}
