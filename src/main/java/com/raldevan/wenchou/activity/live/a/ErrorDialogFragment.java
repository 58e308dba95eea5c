/*
 * Builds a modal error dialog titled with the "errorMsg" string from the fragment arguments; its
 * single button closes the dialog and finishes the hosting activity.
 */
package com.raldevan.wenchou.activity.live.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.raldevan.wenchou.R;

public class ErrorDialogFragment extends DialogFragment{

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Requires an arguments Bundle; without an "errorMsg" key the title is null.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.ConfirmDialogStyle)
                .setCancelable(true)
                .setTitle(getArguments().getString("errorMsg"))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                })
                .create();
        // These calls override the builder's setCancelable(true), so back presses and taps outside
        // do nothing and the button is the only way out.
        dialog.setCancelable(false);
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
