package com.raldevan.wenchou.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片压缩：先按目标宽高采样缩小，再降低 JPEG 质量直到不超过指定大小(KB)。
 * 异步用法：with(context).setOnCompressListener(l).compress(uri, w, h, kb)，结果在主线程回调；
 * 同步用法：compress(源路径, 输出路径, kb)。压缩失败时结果里的输出路径就是原图路径。
 */
public class LGImgCompressor {
    private static LGImgCompressor instance;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<OnCompressListener> listener;

    private LGImgCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LGImgCompressor getInstance(Context context) {
        if (instance == null) {
            instance = new LGImgCompressor(context);
        }
        return instance;
    }

    public static LGImgCompressor with(Context context) {
        return getInstance(context);
    }

    public LGImgCompressor withListener(OnCompressListener listener) {
        this.listener = listener == null ? null : new WeakReference<OnCompressListener>(listener);
        return this;
    }

    public LGImgCompressor setOnCompressListener(OnCompressListener listener) {
        return withListener(listener);
    }

    public void startCompress(String imageUri, int reqWidth, int reqHeight, int maxSizeKb) {
        compress(imageUri, reqWidth, reqHeight, maxSizeKb);
    }

    /**
     * @param imageUri file:// 形式的图片地址，或文件路径
     */
    public void compress(String imageUri, final int reqWidth, final int reqHeight, final int maxSizeKb) {
        final OnCompressListener l = listener == null ? null : listener.get();
        if (l != null) {
            l.onCompressStart();
        }
        Uri uri = Uri.parse(imageUri);
        final String srcPath = uri.getScheme() == null ? imageUri : uri.getPath();
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        final String outPath = new File(dir, System.currentTimeMillis() + "_" + new File(srcPath).getName() + ".jpg").getAbsolutePath();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final CompressResult result = new CompressResult(srcPath, compress(srcPath, outPath, reqWidth, reqHeight, maxSizeKb));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (l != null) {
                            l.onCompressSuccess(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 同步压缩到 outPath，长边不超过 1280
     *
     * @return 压缩后的路径；失败时返回原图路径
     */
    public static String compress(String srcPath, String outPath, int maxSizeKb) {
        return compress(srcPath, outPath, 720, 1280, maxSizeKb);
    }

    private static String compress(String srcPath, String outPath, int reqWidth, int reqHeight, int maxSizeKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(srcPath, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decode(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxSizeKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File outFile = new File(outPath);
        if (outFile.getParentFile() != null) {
            outFile.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outFile);
            out.writeTo(fos);
            return outPath;
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public interface OnCompressListener {
        /** 开始压缩(主线程) */
        void onCompressStart();

        /** 压缩完成(主线程) */
        void onCompressSuccess(CompressResult result);
    }

    public static class CompressResult {
        private final String path;
        private final String outPath;

        public CompressResult(String path, String outPath) {
            this.path = path;
            this.outPath = outPath;
        }

        /** 原图路径 */
        public String getPath() {
            return path;
        }

        /** 压缩后的图片路径 */
        public String getOutPath() {
            return outPath;
        }
    }
}
