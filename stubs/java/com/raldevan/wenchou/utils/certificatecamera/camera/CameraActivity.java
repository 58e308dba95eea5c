// Stand-in for the certificate camera (a device screen that can't be had here): it shows a plain
// viewfinder for the requested card side; "拍照" writes a solid placeholder JPEG labelled with that
// side and returns its path under "result" (request code 19), as QualificApplyActivity expects.
package com.raldevan.wenchou.utils.certificatecamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
    public static final int REQUEST_CODE = 19;
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_RESULT = "result";
    /** 1 身份证正面，2 身份证反面，3 手持身份证，4 资格证 */
    private static final String[] TYPE_NAMES = {"证件", "身份证正面", "身份证反面", "手持身份证", "资格证"};
    private static final int[] TYPE_COLORS = {0xFF9E9E9E, 0xFF4A90D9, 0xFF50B070, 0xFFE0A030, 0xFFB05070};

    private int type;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        if (type < 0 || type >= TYPE_NAMES.length) type = 0;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        TextView frame = new TextView(this);
        frame.setText("请将" + TYPE_NAMES[type] + "放入框内");
        frame.setTextColor(Color.WHITE);
        frame.setGravity(Gravity.CENTER);
        frame.setBackgroundColor(TYPE_COLORS[type]);
        int w = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        root.addView(frame, new LinearLayout.LayoutParams(w, w * 5 / 8));
        Button take = new Button(this);
        take.setText("拍照");
        take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        root.addView(take);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }

    private void takePicture() {
        Bitmap bitmap = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(TYPE_COLORS[type]);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(TYPE_NAMES[type], 320, 210, paint);
        File dir = new File(getCacheDir(), "certificate");
        dir.mkdirs();
        File file = new File(dir, "card_" + type + "_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, file.getAbsolutePath()));
        finish();
    }
}
