/*
 * Shows a non-cancelable summary dialog with three values passed in as string arguments; its
 * cancel button closes both the dialog and the host activity.
 */
package com.raldevan.wenchou.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raldevan.wenchou.R;

public class DetailDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog mDetailDialog = new Dialog(getActivity(), R.style.dialog);
        mDetailDialog.setContentView(R.layout.dialog_publish_detail);
        // Back presses do not close it, so the cancel button is the only way out.
        mDetailDialog.setCancelable(false);
        ((TextView) mDetailDialog.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDetailDialog.dismiss();
                getActivity().finish();
            }
        });
        TextView time = (TextView) mDetailDialog.findViewById(R.id.live_seconds);
        TextView heartCount = (TextView) mDetailDialog.findViewById(R.id.live_favor_counts);
        TextView totalMemberCount = (TextView) mDetailDialog.findViewById(R.id.live_live_acounts);
        // Values are shown as given under the keys time, heartCount and totalMemberCount; the
        // arguments must be set before the dialog is created.
        time.setText(getArguments().getString("time"));
        heartCount.setText(getArguments().getString("heartCount"));
        totalMemberCount.setText(getArguments().getString("totalMemberCount"));
        return mDetailDialog;
    }
}
