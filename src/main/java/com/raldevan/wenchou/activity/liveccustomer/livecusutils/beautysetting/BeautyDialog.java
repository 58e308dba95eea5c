/*
 * Bottom sheet of five seek bars for the streamer's beauty settings. Each bar is seeded from
 * BeautyParams. On every progress change it writes its field back into that same object and passes
 * the whole object, plus a change code, to the listener. bind should run before the dialog is
 * created, since the bars read their starting values only then. Only codes 1 to 5 come from this
 * dialog.
 */
package com.raldevan.wenchou.activity.liveccustomer.livecusutils.beautysetting;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.raldevan.wenchou.R;

/**
 * 主播的美颜面板：磨皮、美白、瘦脸、大眼和滤镜，改动写进 BeautyParams 并告诉 listener 改了哪一项
 * (1 磨皮, 2 美白, 3 瘦脸, 4 大眼, 5 滤镜, 6 动效, 7 绿幕)。
 */
public class BeautyDialog extends DialogFragment {
    /**
     * Defaults apply until bind replaces this object with the caller's, after which edits land
     * directly in the caller's instance.
     */
    private BeautyParams params = new BeautyParams();
    private BeautyListener listener;

    public void bind(BeautyParams params, BeautyListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.dialog_beauty);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bindBar(dialog.findViewById(R.id.beauty_level), params.beautyLevel, 1);
        bindBar(dialog.findViewById(R.id.white_level), params.whiteLevel, 2);
        bindBar(dialog.findViewById(R.id.face_slim_level), params.faceSlimLevel, 3);
        bindBar(dialog.findViewById(R.id.eye_scale_level), params.eyeScaleLevel, 4);
        bindBar(dialog.findViewById(R.id.filter_index), params.filterIndex, 5);
        return dialog;
    }

    private void bindBar(View view, int value, final int what) {
        SeekBar bar = (SeekBar) view;
        // The progress is set before the listener is attached, so seeding a bar does not report a
        // change.
        bar.setProgress(value);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // what picks the field: dragging the white_level bar to 7 sets whiteLevel=7 and
                // reports code 2. Any code other than 1-4 writes filterIndex.
                switch (what) {
                    case 1:
                        params.beautyLevel = progress;
                        break;
                    case 2:
                        params.whiteLevel = progress;
                        break;
                    case 3:
                        params.faceSlimLevel = progress;
                        break;
                    case 4:
                        params.eyeScaleLevel = progress;
                        break;
                    default:
                        params.filterIndex = progress;
                        break;
                }
                // fromUser is not checked, so progress changes made in code after setup are
                // reported too.
                if (listener != null) {
                    listener.onBeautyChanged(params, what);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** 推流的美颜参数，级别 0-9；filterIndex 0 为无滤镜 */
    public static class BeautyParams {
        /**
         * beautyStyle, ruddyLevel, motionTemplate and greenScreenFile are carried along but not
         * edited by this dialog.
         */
        public int beautyStyle = 0;
        public int beautyLevel = 5;
        public int whiteLevel = 3;
        public int ruddyLevel = 2;
        public int faceSlimLevel = 0;
        public int eyeScaleLevel = 0;
        public int filterIndex = 0;
        public String motionTemplate;
        public String greenScreenFile;
    }

    public interface BeautyListener {
        void onBeautyChanged(BeautyParams beautyParams, int whatChanged);
    }
}
