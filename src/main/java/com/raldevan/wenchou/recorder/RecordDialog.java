/*
 * Shows a dialog with an icon, a volume image and a label, and switches them between three states:
 * recording, release to cancel and too short. show inflates a fresh dialog and caches its views.
 * Each state method and setVolumeLevel acts only while that dialog is showing, so calls before
 * show or after dismiss are ignored. The label texts are set as literal strings.
 */
package com.raldevan.wenchou.recorder;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldevan.wenchou.R;

public class RecordDialog {

    private Context context;
    private Dialog dialog;
    private ImageView icon;
    private ImageView volumeView;
    private TextView label;

    public RecordDialog(Context context) {
        this.context = context;
    }

    public void show() {
        // Each call builds a new Dialog and replaces the reference, so dismiss closes only the
        // latest one.
        dialog = new Dialog(context, R.style.Theme_AudioDialog);
        // With a null parent, the layout attributes on the root of dialog_recorder are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recorder, null);
        dialog.setContentView(view);

        icon = view.findViewById(R.id.id_recorder_dialog_icon);
        volumeView = view.findViewById(R.id.id_recorder_dialog_voice);
        label = view.findViewById(R.id.id_recorder_dialog_label);

        dialog.show();
    }

    public void showRecording() {
        if (dialog != null && dialog.isShowing()) {
            icon.setVisibility(View.VISIBLE);
            volumeView.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);

            icon.setImageResource(R.drawable.recorder);
            label.setText("手指上划，取消发送");
        }
    }

    public void showReleaseToCancel() {
        if (dialog != null && dialog.isShowing()) {
            icon.setVisibility(View.VISIBLE);
            // The volume image stays hidden in this state, so level updates are not visible until
            // showRecording shows it again.
            volumeView.setVisibility(View.GONE);
            label.setVisibility(View.VISIBLE);

            icon.setImageResource(R.drawable.cancel);
            label.setText("松开手指，取消发送");
        }
    }

    public void showTooShort() {
        if (dialog != null && dialog.isShowing()) {
            icon.setVisibility(View.VISIBLE);
            volumeView.setVisibility(View.GONE);
            label.setVisibility(View.VISIBLE);

            icon.setImageResource(R.drawable.voice_to_short);
            label.setText("录音时间过短");
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Clearing the reference turns later state and volume calls into no-ops until show
            // runs again.
            dialog = null;
        }
    }

    public void setVolumeLevel(int level) {
        if (dialog != null && dialog.isShowing()) {
            // drawables v1 to v7, named after the level number
            int resId = context.getResources().getIdentifier("v" + level, "drawable", context.getPackageName());
            volumeView.setImageResource(resId);
        }
    }

}
