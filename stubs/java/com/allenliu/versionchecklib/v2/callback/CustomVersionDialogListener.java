// Small replacement for CheckVersionLib v2 (not served): supplies the app's own update dialog,
// which holds the buttons versionchecklib_version_dialog_commit and _cancel.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
