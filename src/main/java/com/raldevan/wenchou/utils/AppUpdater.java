/*
 * Checks the server for a newer app version and, when there is one, takes the user through
 * downloading and installing it. checkUpdate posts the user id, token and displayed version, then
 * parses the reply. It stores identifier and userSig in shared preferences, passes splash-ad data
 * to a SplashActivity host, and compares the server version code with the installed one. A newer
 * version sends message 111 to uiHandler, which opens the update dialog built from the stored
 * body. Confirming starts a download shown in a progress dialog, and a finished file goes to the
 * installer. The caller's optional handler has message 0 removed while an update is offered, and
 * gets it again one second after the user cancels.
 */
package com.raldevan.wenchou.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.dialog.VersionUpdateDialog;
import com.raldevan.wenchou.activity.SplashActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.VersionDate;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.service.AppUpdateService;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUpdater {
    private Activity activity;
    private HttpRequest apiClient;
    private VersionUpdateDialog updateDialog;
    private ProgressDialog progressDialog;
    private Handler callbackHandler;
    /**
     * Reply body from the last successful check. showUpdateDialog and the download listener read
     * it, so it must be set before message 111 is handled.
     */
    private VersionDate.BodyBean body;

    public AppUpdater(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null callbackHandler marks a manual check; only then does an up-to-date result show a
     * toast.
     */
    public void checkUpdate(String version, Handler callbackHandler) {
        this.callbackHandler = callbackHandler;

        apiClient = new HttpRequest(activity);
        Map<Object, Object> head = new HashMap<>();
        head.put("userid", PhoneLiveApplication.userId);
        head.put("token", PhoneLiveApplication.token);
        Map<Object, Object> params = new HashMap<>();
        params.put("version_show", version);

        // Request failures reach onFaile, which takes no action.
        apiClient.post(head, params, ApiUrls.baseInfoInitUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String string, Gson gson) {
                VersionDate data = null;
                try {
                    data = gson.fromJson(string, VersionDate.class);
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
                // Null covers both malformed JSON, caught above, and an empty reply; either ends
                // the check with a format-error toast.
                if (data == null) {
                    AppToast.show("服务器数据格式错误");
                    return;
                }
                VersionDate.HeaderBean header = data.getHeader();
                // A nonzero header code ends the check with the server's message, before anything
                // is stored.
                if (header.getCode() != 0) {
                    AppToast.show("" + header.getMsg());
                    return;
                }
                body = data.getBody();
                // Preferences are written before the version comparison, so they are refreshed
                // even when no update follows.
                new SharedPrefs(PhoneLiveApplication.getContext(),"preference").put("identifier", body.getIdentifier());
                new SharedPrefs(PhoneLiveApplication.getContext(),"preference").put("userSig", body.getUserSig());
                // Only a SplashActivity host receives the ad data; other activities skip it.
                if (activity instanceof SplashActivity){
                    ((SplashActivity) activity).showAd(body.getIndex_ad().getPtime(),body.getIndex_ad().getAls(),body.getIndex_ad().getType(),body.getIndex_ad().getUrl(),body.getIndex_ad().getTitle());
                }
                // The version code arrives as a string; a non-numeric value makes parseInt throw
                // inside this callback. Example: a server value of "12" against installed code 11
                // offers the update, while 11 or lower does not.
                int serverCode = Integer.parseInt(data.getBody().getVersion());
                int appCode = AppUtils.getVersionCode(activity);
                Message message = new Message();
                // Removing message 0 keeps whatever the caller scheduled with it from running
                // while the update is offered.
                if (serverCode > appCode) {
                    if (AppUpdater.this.callbackHandler != null)
                        AppUpdater.this.callbackHandler.removeMessages(0);
                    message.what = 111;
                    // The dialog is opened through uiHandler, on the looper of the thread that
                    // built this AppUpdater, rather than directly from the HTTP callback.
                    uiHandler.sendMessage(message);

                } else if (AppUpdater.this.callbackHandler == null) {
                    AppToast.show("已是最新版本");
                }
            }

            @Override
            public void onFaile(Object object) {
            }
        });
    }

    /**
     * Numbers the change log one entry per line; for example, entries "a" and "b" become "1.a；"
     * and "2.b；". Touching outside does not dismiss the dialog.
     */
    private void showUpdateDialog() {
        String version_show = body.getVersion_show();
        List<String> uplog = body.getUplog();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < uplog.size(); i++) {
            int n = i + 1;
            sb.append(n + "." + uplog.get(i) + "；" + "\n");
        }
        updateDialog = new VersionUpdateDialog(activity, version_show, "", sb.toString());
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setListener(new VersionUpdateDialog.UpdateListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission the click only requests it; the user must tap update
                // again after granting it.
                if (PermissionUtils.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (callbackHandler != null)
                        callbackHandler.removeMessages(0);
                    updateDialog.dismiss();
                    showProgressDialog();
                    // The APK is written as update.apk at the root of external storage. Progress
                    // and completion arrive through the listener below.
                    AppUpdateService.download(activity, body.getUpinfo(),
                            Environment.getExternalStorageDirectory() + "/update.apk",
                            new AppUpdateService.DownloadListener() {
                                @Override
                                public void onProgress(int progress) {
                                    progressDialog.setProgress(progress);
                                }

                                @Override
                                public void onFinish(boolean success, File file) {
                                    progressDialog.dismiss();
                                    // Install runs only for an existing regular file; any other
                                    // outcome shows a failure toast.
                                    if (success && file != null && file.isFile()) {
                                        AppUtils.installApk(activity, file);
                                    } else {
                                        AppToast.show("更新不成功");
                                    }
                                }
                            });
                } else {
                    PermissionUtils.requestPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }

            @Override
            public void onCancel() {
                // Cancelling returns control to the caller by sending message 0 after one second.
                if (callbackHandler != null)
                    callbackHandler.sendEmptyMessageDelayed(0, 1000);
            }
        });
        updateDialog.show();
    }

    /**
     * Horizontal, non-cancellable dialog moved by the download listener's setProgress calls. It is
     * kept in a field so that message 110 can dismiss it.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgressDrawable(activity.getResources().getDrawable(R.drawable.progress));
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在下载更新");
        progressDialog.show();
    }

    /**
     * 111 opens the update dialog. 110 closes the progress dialog and reports a failed download,
     * so it expects showProgressDialog to have run first.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 111:
                    showUpdateDialog();
                    break;
                case 110:
                    progressDialog.dismiss();
                    Toast.makeText(activity, "下载版本失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
