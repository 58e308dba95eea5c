/*
 * Lets the user replace their avatar by taking a photo or choosing one from the gallery, cropping
 * it to a square and uploading it. Tapping the avatar slides up a choice panel. The camera path
 * writes into a new MediaStore entry held in outputUri and returns with code 5001; the gallery
 * path returns a content URI with code 5002. onActivityResult sends both to startCrop, whose
 * square result becomes selectedImageUri and the preview. The modify button then reads that file,
 * Base64-encodes it and posts it with the user id and token. A reply with code 0 stores the
 * returned image address, hands it back as the "avator" extra and closes the screen.
 */
package com.raldevan.wenchou.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.CircleImageView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.ModifyAvatorBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.StringUtils2;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AvatorModifyActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backView;
    private CircleImageView avatarView;
    private TextView takePicView;
    private TextView galleryPicView;
    private LinearLayout selectPanel;
    private LinearLayout loadingLayout;
    private TextView cancelPicView;
    private TextView titleView;
    private TextView nicknameView;
    private TextView loadingMsgView;
    /**
     * Set only from the crop output, so it stays null until a crop succeeds, and the modify button
     * refuses to upload while it is null.
     */
    private Uri selectedImageUri;
    /**
     * Starts as the "avator" extra this screen was opened with and is replaced by the server's
     * address after a successful upload; it is the value passed back to the caller.
     */
    private String avatorUrl;
    private String nickname;
    /**
     * Static and public; it carries the camera's target address from the tap that launches the
     * capture to the 5001 result, which crops that same address.
     */
    public static Uri outputUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_avator_modify;
    }

    @Override
    protected void initViews() {

        initView();
    }

    private void initView() {
        loadingLayout = (LinearLayout) findViewById(R.id.pb_loading);
        loadingMsgView = (TextView) findViewById(R.id.id_tv_loadingmsg);
        loadingMsgView.setText("请稍后，正在上传头像..");
        titleView = (TextView) findViewById(R.id.title_name);
        titleView.setText("");
        selectPanel = (LinearLayout) findViewById(R.id.mLlSelectItemView);
        avatarView = (CircleImageView) findViewById(R.id.avatar);
        backView = (ImageView) findViewById(R.id.imgv_back);
        nicknameView = (TextView) findViewById(R.id.uname);
        takePicView = (TextView) findViewById(R.id.take_pic);
        galleryPicView = (TextView) findViewById(R.id.gallery_pic);
        cancelPicView = (TextView) findViewById(R.id.cancel_pic);
        findViewById(R.id.back_per_info).setOnClickListener(this);
        findViewById(R.id.btn_modify).setOnClickListener(this);
        avatarView.setOnClickListener(this);
        backView.setOnClickListener(this);
        takePicView.setOnClickListener(this);
        galleryPicView.setOnClickListener(this);
        cancelPicView.setOnClickListener(this);
        avatorUrl = getIntent().getStringExtra("avator");
        nickname = getIntent().getStringExtra("nickname");
        nicknameView.setText(nickname);
        // An empty or missing address shows the bundled default picture instead of asking Glide to
        // load nothing.
        if (!"".equals(avatorUrl) && avatorUrl != null) {
            Glide.with(context).load(avatorUrl).into(avatarView);
        } else {
            Glide.with(context).load(R.drawable.com_def_pic).into(avatarView);
        }
        //6.0权限处理
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                String[] perms = new String[]{Manifest.permission.CAMERA};
                ActivityCompat.requestPermissions(this, perms, 222);
            }
        }
    }

    /**
     * Creates a MediaStore image entry for the camera to write into, named by the current time in
     * yyyyMMddHHmmss form (14 digits) and typed as JPEG. It uses external storage when it is
     * mounted and internal storage otherwise. Without the write-storage permission it starts a
     * request with code 1 and returns an empty Uri instead, which onClick checks for. The context
     * is cast to Activity, so callers must pass an Activity.
     */
    public static Uri createImageUri(Context context) {

        Uri uri = null;
        //6.0权限处理
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions((Activity) context, perms, 1);
            uri = Uri.parse("");
        } else {
            String status = Environment.getExternalStorageState();
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            long time = System.currentTimeMillis();
            String name = df.format(new Date(time));
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.DATE_TAKEN, time);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                uri = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
            }
        }
        Log.i("", "生成的照片输出路径：" + uri.toString());
        return uri;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                showSelectPanel();
                break;
            // The back view is made visible together with the panel and hidden when the panel
            // closes, so tapping it closes the panel like the cancel button does.
            case R.id.imgv_back:
                hideSelectPanel();
                break;
            case R.id.cancel_pic:
                hideSelectPanel();
                break;
            case R.id.take_pic:
                outputUri = createImageUri(AvatorModifyActivity.this);//调用上面这个方法，获取一个用于存放照片的Uri
                // Without the storage permission there is no address yet: the request is shown and
                // the photo is taken on the next tap.
                if ("".equals(outputUri.toString())) {
                    break;
                }
                //启动照相的Activity
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                startActivityForResult(takePictureIntent, 5001);
                hideSelectPanel();
                break;
            case R.id.gallery_pic:
                Intent intent = new Intent();
                //使用Intent.ACTION_GET_CONTENT这个Action
                intent.setType("image/*");
                //获取相册的指向为相册
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 5002);
                hideSelectPanel();
                break;
            case R.id.back_per_info:
                // The result must be set before finish() for the caller to receive the current
                // address.
                finishWithResult();
                finish();
                break;
            case R.id.btn_modify:
                // Without a finished crop there is nothing to upload; this returns before the
                // loading layout is shown.
                if (selectedImageUri == null) {
                    AppToast.show("请先选择头像");
                    return;
                }
                loadingLayout.setVisibility(View.VISIBLE);
                uploadAvatar(selectedImageUri);
                break;
        }
    }

    /**
     * Copies the chosen image into a cropper that writes a new JPEG into the app's cache
     * directory, named by the time in the same 14-digit form. The crop is held at 1:1 and the
     * output at no more than 1000 by 1000 pixels, which keeps the later Base64 upload small. UCrop
     * returns to this activity under UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri uri) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String name = df.format(new Date(time));
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), name + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.title_color));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.title_color));
        // Lets the user zoom up to five times, and the image animates back inside the crop bounds
        // over 666 ms.
        options.setMaxScaleMultiplier(5.0f);
        options.setImageToCropBoundsAnimDuration(666);
        options.setShowCropFrame(false);
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1.0f, 1.0f)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(AvatorModifyActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Only successful results are handled; a cancelled camera, gallery or crop leaves
            // selectedImageUri and the preview as they were.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    // A finished crop only updates the preview; nothing is sent until the modify
                    // button is pressed.
                    case UCrop.REQUEST_CROP:
                        //处理剪切后的返回值
                        if (resultCode == RESULT_OK) {
                            //获取Uri
                            selectedImageUri = UCrop.getOutput(data);
                            Glide.with(this)
                                    .load(selectedImageUri)
                                    .into(avatarView);
                        } else if (resultCode == UCrop.RESULT_ERROR) {
                            //处理剪切失败的返回值
                            UCrop.getError(data);
                        }
                        break;
                    // The camera has filled outputUri, set by the take_pic tap, so that address
                    // goes to the cropper.
                    case 5001:
                        if (resultCode == RESULT_OK) {
                            //启动裁剪
                            startCrop(outputUri);
                        }
                        break;
                    // The gallery returns the picked image's address in the intent data, and that
                    // is what is cropped.
                    case 5002:
                        //相簿返回后
                        //这里的5002用来标示是从相簿返回，和调用相机返回的5001区别开来，以便于裁剪
                        if (resultCode == RESULT_OK) {
                            System.out.println("data.getData()--------->" + data.getData());
                            //启动裁剪
                            startCrop(data.getData());
                        }
                        break;

                }
            }
    }


    /**
     * 回传当前头像地址
     */
    private void finishWithResult() {
        // The address is sent with RESULT_CANCELED, both here and after a successful upload, so a
        // caller reads the "avator" extra without checking for RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("avator", avatorUrl);
        this.setResult(RESULT_CANCELED, intent);
    }

    /**
     * Turns a URI into a File by asking for the MediaStore DATA column. The cropper's output is a
     * file URI, which no content provider serves, so the query returns null and the path is taken
     * straight from the URI, e.g. a file like 20xx….jpeg under getCacheDir(). A content URI is
     * resolved through the first row of the cursor instead.
     */
    private File getFileFromUri(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        String path = null;
        if (cursor == null) {
            path = uri.getPath();
        } else {
            int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(actual_image_column_index);
        }
        return new File(path);
    }

    /**
     * Reads the whole image into memory and Base64-encodes it with the DEFAULT flag, which wraps
     * the text into lines. The encoded text is about 4/3 of the file size, so a 300 KB JPEG
     * becomes roughly 400 KB in the "img" field. The user id and token go in a separate map from
     * the body.
     */
    private void uploadAvatar(Uri imagePath) {
        System.out.println(imagePath.toString() + "");
        File imageFile = getFileFromUri(imagePath);
        HttpRequest request = new HttpRequest(this);
        Map<Object, Object> urlMap = new HashMap<Object, Object>();
        urlMap.put("userid", PhoneLiveApplication.userId);
        urlMap.put("token", PhoneLiveApplication.token);
        Map<Object, Object> bodyMap = new HashMap<Object, Object>();
        String bodyContent = Base64.encodeToString(StringUtils2.readBytes(imageFile), Base64.DEFAULT);
        bodyMap.put("img", bodyContent);
        request.sendRequest(urlMap, bodyMap, ApiUrls.uploadHeadUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String resultString, Gson gson) {
                ModifyAvatorBean modifyAvatorBean = null;
                try {
                    // A reply that is not valid JSON is caught here and leaves the bean null,
                    // which the next check treats as a failed upload.
                    modifyAvatorBean = gson.fromJson(resultString, ModifyAvatorBean.class);
                } catch (JsonSyntaxException t) {
                    t.printStackTrace();
                }
                if (modifyAvatorBean == null) {
                    loadingLayout.setVisibility(View.GONE);
                    AppToast.show("");
                } else {
                    ModifyAvatorBean.HeaderEntity headerEntity = modifyAvatorBean.getHeader();
                    // A non-zero header code is a refusal from the server; its message is shown
                    // and the user stays on this screen, free to try again.
                    if (headerEntity.getCode() != 0) {
                        loadingLayout.setVisibility(View.GONE);
                        AppToast.show("" + headerEntity.getMsg());
                    } else {
                        // Code 0: the server's new image address replaces avatorUrl and is
                        // returned to the caller before the screen closes.
                        String imageUrl = modifyAvatorBean.getBody().getImageurl();
                        avatorUrl = imageUrl;
                        System.out.println("修改头像成功");
                        loadingLayout.setVisibility(View.GONE);
                        AppToast.show("修改头像成功!");
                        Intent intent = new Intent();
                        intent.putExtra("avator", avatorUrl);
                        AvatorModifyActivity.this.setResult(RESULT_CANCELED, intent);
                        AvatorModifyActivity.this.finish();
                    }
                }
            }

            @Override
            public void onFaile(Object faileResult) {
                // A network failure only hides the loading layout; selectedImageUri is kept, so
                // pressing modify again retries the same cropped image.
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key, not only back, so the current address is set as the result before
        // the default handling, which closes the screen on back.
        finishWithResult();
        return super.onKeyDown(keyCode, event);
    }

    private void hideSelectPanel() {
        // Slides the panel down by its own height over 300 ms. The panel and the back view are
        // hidden only when the animation ends, so the slide is visible while it runs.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, selectPanel.getHeight());
        animation.setDuration(300);
        selectPanel.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                backView.setVisibility(View.INVISIBLE);
                selectPanel.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void showSelectPanel() {
        // Waits 50 ms on a Handler, then shows the panel and the back view and slides the panel up
        // from its own height to its resting place over 400 ms, the reverse of hideSelectPanel.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                backView.setVisibility(View.VISIBLE);
                selectPanel.setVisibility(View.VISIBLE);
                TranslateAnimation animation = new TranslateAnimation(0, 0, selectPanel.getHeight(), 0);
                animation.setDuration(400);
                selectPanel.startAnimation(animation);
            }
        }.sendEmptyMessageDelayed(0, 50);
    }
}
