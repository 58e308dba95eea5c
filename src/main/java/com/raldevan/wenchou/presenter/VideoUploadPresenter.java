/*
 * Ties the answer to a question to an uploaded video for a RefreshView that must also be a
 * BaseActivity. After a login check, uploadVideo requests upload credentials. The reply fills
 * uploadResult and mediaId, which startUpload and onUploadResult read later, so these fields carry
 * state between the asynchronous steps. Failures before the upload starts call initImageSelector
 * on the view, upload failures hide the loading indicator, and a successful answerQuestion ends
 * with onRefreshFinished.
 */
package com.raldevan.wenchou.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.activity.view.RefreshView;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.ResultBean;
import com.raldevan.wenchou.bean.VideoUpBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.videoupload.CloudVideoUploader;
import com.raldevan.wenchou.videoupload.UploadTypes;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Upload flow: uploadVideo fetches a signature and mid, startUpload hands the file to
 * CloudVideoUploader, and onUploadResult submits the answer.
 */
public class VideoUploadPresenter implements UploadTypes.UploadListener {

    private RefreshView view;
    private BaseActivity activity;
    private CloudVideoUploader uploader = null;
    /**
     * The upload auth string from the credentials reply; it stays empty until uploadVideo
     * succeeds, and startUpload passes it as auth.
     */
    private String uploadResult = "";
    /**
     * Set at construction and passed to answerQuestion by onUploadResult.
     */
    private String filePath = "";
    /**
     * The mid from the credentials reply, converted to text.
     */
    private String mediaId = "";
    /**
     * Set from uploadVideo's voice argument before the credentials request is sent.
     */
    private String voicePath = "";

    public VideoUploadPresenter(RefreshView view, String filePath) {
        this.view = view;
        activity = (BaseActivity)view;
        this.filePath = filePath;
    }

    /**
     * Posts the answer fields for aid. Code 0 shows a done toast and calls onRefreshFinished; a
     * null parse result and request failures are silent.
     */
    public void answerQuestion(String aid, String answerContent, String answerVoice) {
        HttpRequest request = new HttpRequest((BaseActivity)view);
        Map<Object, Object> urlPrams = new HashMap<>();
        urlPrams.put("userid", PhoneLiveApplication.userId);
        urlPrams.put("token", PhoneLiveApplication.token);
        Map<Object, Object> bodyParams = new HashMap<>();
        bodyParams.put("aid", aid);
        bodyParams.put("answercontent", answerContent);
        bodyParams.put("answervoice", answerVoice);

        request.sendRequest(urlPrams, bodyParams, ApiUrls.addAnswerUrl, new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(String json, Gson gson) {
                ResultBean resultBean = null;
                try {
                    resultBean = gson.fromJson(json, ResultBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (resultBean != null) {
                    if (resultBean.getHeader().getCode() != 0)
                        AppToast.show(resultBean.getHeader().getMsg());
                    else {
                        AppToast.show("已经回答了");
                        view.onRefreshFinished();
                    }
                }
            }
            @Override
            public void onFaile(Object json) {

            }
        });
    }

    public void uploadVideo(String path, String voice) {
        // checkLogin is called with true; when it returns false, this method does nothing more.
        if (PhoneLiveApplication.checkLogin(activity, true)) {
            voicePath = voice;
            HttpRequest request = new HttpRequest(activity);
            Map<Object, Object> urlPrams = new HashMap<>();
            urlPrams.put("userid", PhoneLiveApplication.userId);
            urlPrams.put("token", PhoneLiveApplication.token);
            Map<Object, Object> bodyParams = new HashMap<>();
            bodyParams.put("type", "2");

            request.sendRequest(urlPrams, bodyParams, ApiUrls.infoSinUrl, new HttpRequest.ResponseCallback() {
                @Override
                public void onSuccess(String json, Gson gson) {
                    VideoUpBean bean = null;
                    try {
                        bean = gson.fromJson(json, VideoUpBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (bean == null) {
                        view.initImageSelector();
                        return;
                    }
                    // The code is compared as text, so success requires its string form to be
                    // exactly "0".
                    if ("0".equals(""+bean.getHeader().getCode())){
                        uploadResult = bean.getBody().getResult();
                        mediaId = ""+bean.getBody().getMid();
                        LogUtil.log("aaa", "获取数据成功");
                        // startUpload runs only after uploadResult and mediaId are set, because
                        // the uploader and onUploadResult read them.
                        startUpload(path);

                    }else{
                        AppToast.show(""+bean.getHeader().getMsg());
                        view.initImageSelector();
                    }
                }

                @Override
                public void onFaile(Object json) {
                    view.initImageSelector();
                }
            });
        }
    }


    private void startUpload(String path){
        // The uploader is built once and reused, and this presenter is its listener, so its
        // results come to onUploadResult.
        if (uploader == null) {
            uploader = new CloudVideoUploader(activity, "demo_test");
            uploader.setListener(this);
        }

        UploadTypes.UploadParams uploadParams = new UploadTypes.UploadParams();
        uploadParams.auth = uploadResult;
        uploadParams.filePath = path;
        int errorCode = uploader.upload(uploadParams);
        // A nonzero return code is printed and the loading indicator is hidden.
        if (errorCode != 0) {
            System.out.println("发布失败，错误码：" + errorCode);
            view.hideLoading();
        }
    }

    @Override
    public void onUploadProgress(long uploadedSize, long totalSize) {

    }

    @Override
    public void onUploadResult(UploadTypes.UploadResult uploadResult) {
        // Only retCode 0 submits the answer. Any other result is logged, shown and ends loading.
        if (uploadResult.code == 0) {
            System.out.println("-----腾讯云视频上传成功");
            answerQuestion(filePath, voicePath, mediaId);
        } else {
            System.out.println("-----腾讯云视频上传失败");
            AppToast.show("上传失败");
            view.hideLoading();
        }
    }
}
