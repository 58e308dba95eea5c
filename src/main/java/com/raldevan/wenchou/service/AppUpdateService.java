/*
 * Runs one download on a new thread and posts every callback through a main-looper Handler, so
 * listener methods run on the main thread. Progress is posted only when the whole percentage
 * changes. onFinish is posted once at the end with the target file, whatever the outcome.
 */
package com.raldevan.wenchou.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：在后台线程把 url 下载到 path，进度(0-100)和结果回到主线程。
 */
public class AppUpdateService {

    public interface DownloadListener {
        void onProgress(int progress);

        /** success 为 false 时 file 可能为 null 或不完整 */
        void onFinish(boolean success, File file);
    }

    public static void download(Activity activity, final String url, final String path, final DownloadListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(path);
                boolean success = false;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // The download fails with an IOException after 15 s without a connection or 30
                    // s without data, which ends in onFinish(false).
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    // This is -1 when the server sends no length, and then progress stays 0.
                    long total = connection.getContentLength();
                    File parent = file.getParentFile();
                    // Missing parent folders are created so that the FileOutputStream can be
                    // opened.
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int lastProgress = -1;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // For example, total 2,000,000 and done 1,000,000 give 50; long math
                            // keeps done*100 from overflowing on large files.
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posting only on change keeps it to about 101 posts, however many 8
                            // KB reads there are.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(progress);
                                    }
                                });
                            }
                        }
                        // With a known length the file must hold exactly total bytes; with no
                        // length, reaching end of stream counts as success.
                        success = total <= 0 || done == total;
                    } finally {
                        in.close();
                        out.close();
                    }
                } catch (IOException e) {
                    // Any IOException, including a failed connect or write, makes the result
                    // false; the partial file stays on disk.
                    success = false;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // Copied into a final local so that the posted Runnable can read it.
                final boolean result = success;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish(result, file);
                    }
                });
            }
        }).start();
    }
}
