// Small replacement for CheckVersionLib v2 (not served): shows the update dialog; on confirm it
// downloads the file at UIData's URL with HttpURLConnection into the app's files, with a progress
// notification, then asks the system to install it.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
    private static final String CHANNEL = "version_update";
    private static final int NOTIFY_ID = 0x7e57;

    private final UIData uiData;
    private OnCancelListener onCancelListener;
    private NotificationBuilder notificationBuilder = NotificationBuilder.create();
    private boolean forceRedownload;
    private CustomVersionDialogListener customVersionDialogListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder builder) {
        notificationBuilder = builder;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        forceRedownload = force;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        customVersionDialogListener = listener;
        return this;
    }

    public void executeMission(final Context context) {
        final Dialog dialog;
        if (customVersionDialogListener != null) {
            dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        } else {
            dialog = new AlertDialog.Builder(context).setTitle(uiData.getTitle()).setMessage(uiData.getContent())
                    .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            startDownload(context);
                        }
                    })
                    .setNegativeButton("取消", null).create();
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (onCancelListener != null) onCancelListener.onCancel();
            }
        });
        dialog.show();
        View commit = find(dialog, context, "versionchecklib_version_dialog_commit");
        View cancel = find(dialog, context, "versionchecklib_version_dialog_cancel");
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startDownload(context);
                }
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }
    }

    private static View find(Dialog dialog, Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    /**
     * The download runs on a bare thread in the app process rather than in the library's
     * VersionService, and its progress shows only in the notification.
     */
    private void startDownload(Context ctx) {
        final Context context = ctx.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        final String url = uiData.getDownloadUrl();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        String name = url == null ? "update.apk" : Uri.parse(url).getLastPathSegment();
        if (name == null || name.length() == 0) name = "update.apk";
        final File file = new File(new File(dir, "versionchecklib"), name);
        if (file.exists() && !forceRedownload) {
            install(context, file);
            return;
        }
        notify(context, 0, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                HttpURLConnection conn = null;
                try {
                    file.getParentFile().mkdirs();
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    if (conn.getResponseCode() / 100 == 2) {
                        long total = conn.getContentLength();
                        long done = 0;
                        int lastPercent = -1;
                        InputStream in = conn.getInputStream();
                        OutputStream out = new FileOutputStream(file);
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                            done += n;
                            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DownloadBuilder.this.notify(context, percent, false);
                                    }
                                });
                            }
                        }
                        out.close();
                        in.close();
                        ok = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) conn.disconnect();
                }
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            DownloadBuilder.this.notify(context, 100, false);
                            install(context, file);
                        } else {
                            file.delete();
                            DownloadBuilder.this.notify(context, 0, true);
                        }
                    }
                });
            }
        }).start();
    }

    private void notify(Context context, int percent, boolean failed) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationBuilder nb = notificationBuilder;
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(nb.icon != 0 ? nb.icon : android.R.drawable.stat_sys_download)
                .setTicker(nb.ticker)
                .setContentTitle(nb.contentTitle)
                .setContentText(failed ? "下载失败" : percent >= 100 ? "下载完成" : nb.contentText + " " + percent + "%")
                .setAutoCancel(true);
        if (!failed && percent < 100) b.setProgress(100, percent, false);
        nm.notify(NOTIFY_ID, b.build());
    }

    private static void install(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
