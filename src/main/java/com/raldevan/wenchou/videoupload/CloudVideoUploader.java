package com.raldevan.wenchou.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 云点播视频上传. The cloud VOD service is not part of this build (stand-in): the file is read in
 * chunks and stored under the app's files (vod/&lt;customKey&gt;/), with progress and the result
 * reported to the listener on the main thread, as the cloud upload would.
 */
public class CloudVideoUploader {
  public static final int ERR_NO_SIGNATURE = 1002;
  public static final int ERR_FILE_NOT_FOUND = 1003;
  public static final int ERR_BUSY = 1009;
  public static final int ERR_BAD_FILE_NAME = 1015;
  public static final int ERR_IO = 1020;

  private final Context context;
  private final String customKey;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private UploadTypes.UploadListener listener;
  private volatile boolean running;
  private volatile boolean cancelled;

  public CloudVideoUploader(Context context, String customKey) {
    this.context = context.getApplicationContext();
    this.customKey = customKey;
  }

  public void setListener(UploadTypes.UploadListener listener) {
    this.listener = listener;
  }

  /**
   * Starts the upload and returns 0, or returns an error code without starting: no signature, no
   * such file, a name over 40 characters or with characters other than letters, digits, CJK,
   * '_', '-', '.', or an upload already running.
   */
  public int upload(UploadTypes.UploadParams params) {
    if (params == null || params.auth == null || params.auth.length() == 0) {
      return ERR_NO_SIGNATURE;
    }
    final File src = params.filePath == null ? null : new File(params.filePath);
    if (src == null || !src.isFile()) {
      return ERR_FILE_NOT_FOUND;
    }
    if (src.getName().length() > 40 || !src.getName().matches("[\\w\\-.\\u4e00-\\u9fa5]+")) {
      return ERR_BAD_FILE_NAME;
    }
    if (running) {
      return ERR_BUSY;
    }
    running = true;
    cancelled = false;
    new Thread(new Runnable() {
      @Override
      public void run() {
        copy(src);
      }
    }).start();
    return 0;
  }

  /** Stops a running upload; nothing is reported for it. upload() starts it again. */
  public void pause() {
    cancelled = true;
  }

  private void copy(File src) {
    final long total = src.length();
    File dir = new File(new File(context.getFilesDir(), "vod"), customKey);
    File dest = new File(dir, src.getName());
    long done = 0;
    String error = null;
    boolean stopped = false;
    InputStream in = null;
    OutputStream out = null;
    try {
      dir.mkdirs();
      in = new FileInputStream(src);
      out = new FileOutputStream(dest);
      byte[] buf = new byte[64 * 1024];
      int n;
      while (!cancelled && (n = in.read(buf)) > 0) {
        out.write(buf, 0, n);
        done += n;
        final long uploaded = done;
        handler.post(new Runnable() {
          @Override
          public void run() {
            if (listener != null && total > 0) {
              listener.onUploadProgress(uploaded, total);
            }
          }
        });
      }
    } catch (Exception e) {
      error = e.toString();
    } finally {
      try {
        if (in != null) in.close();
        if (out != null) out.close();
      } catch (Exception ignored) {
      }
      stopped = cancelled;
      if (stopped || error != null) {
        dest.delete();
      }
      running = false;
    }
    if (stopped) {
      return;
    }
    final UploadTypes.UploadResult result = new UploadTypes.UploadResult();
    result.code = error == null ? 0 : ERR_IO;
    result.errorMsg = error;
    result.successMsg = error == null ? "publish success" : null;
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onUploadResult(result);
        }
      }
    });
  }
}
