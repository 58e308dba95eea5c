/*
 * Publishes a video in three steps: fetchUploadInfo asks the server for an upload credential and
 * media id for the given type, uploadVideo hands that credential and the local file path to a
 * CloudVideoUploader, and onUploadResult, called back by the uploader, runs submitPublish to post
 * the media id with the title, free flag, product id, tag and type. A failure reported by a
 * callback or by a nonzero upload code ends in the listener's onPublishFailure, and only a zero
 * header code from the last request reaches onPublishSuccess. setListener must be called before
 * fetchUploadInfo, because those paths call the listener. The context is cast to Activity for each
 * request, so it must be one.
 */
package com.raldevan.wenchou.activity.upload;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.VideoUpBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.LogUtil;
import com.raldevan.wenchou.videoupload.CloudVideoUploader;
import com.raldevan.wenchou.videoupload.UploadTypes;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频发布功能实现类
 */

public class VideoPublisher implements UploadTypes.UploadListener {
  /**
   * Created on the first uploadVideo call and reused afterwards, so its listener is set only once.
   */
  private CloudVideoUploader uploader = null;
  /**
   * Both values are filled by fetchUploadInfo's success branch; mediaId is later sent back as
   * "mid" in submitPublish.
   */
  private String uploadAuth = "";
  private String mediaId = "";
  private Context context;

  private String videoPath;
  private String title;
  private String isFree;
  private String productId;
  private String tag;
  private String type;
  /**
   * Stays null until setListener is called.
   */
  PublishCallback listener;

  /**
   * @param datas   视频描述相关的数据，传这些数据来上传视频描述
   */
  public VideoPublisher(Context context, Bundle datas) {
    this.context = context;
    // The bundle keys differ from the field names ("isfree", "produId"); a missing key leaves its
    // field null, and that null is sent on in submitPublish.
    videoPath = datas.getString("videoPath");
    title = datas.getString("title");
    isFree = datas.getString("isfree");
    productId = datas.getString("produId");
    tag = datas.getString("tag");
    type = datas.getString("type");
  }

  public void fetchUploadInfo() {
    // When the user is not logged in nothing is sent and the listener hears nothing.
    if (PhoneLiveApplication.checkLogin(context, true)) {
      HttpRequest request = new HttpRequest((Activity) context);
      Map<Object, Object> params = new HashMap<>();
      params.put("userid", PhoneLiveApplication.userId);
      params.put("token", PhoneLiveApplication.token);
      Map<Object, Object> datas = new HashMap<>();
      datas.put("type", type);
      request.sendRequest(params, datas, ApiUrls.infoSinUrl, new HttpRequest.ResponseCallback() {
        @Override
        public void onSuccess(String responseStr, Gson gson) {
          VideoUpBean data = gson.fromJson(responseStr, VideoUpBean.class);
          // The code is compared as text after string concatenation, so a numeric 0 and a string
          // "0" both become "0" and match.
          if ("0".equals(data.getHeader().getCode() + "")) {
            uploadAuth = data.getBody().getResult();
            mediaId = data.getBody().getMid() + "";
            LogUtil.i("aaa", "获取数据成功");
            // The upload starts only after the credential and media id are stored, because
            // uploadVideo and submitPublish read them.
            uploadVideo();
          } else {
            AppToast.show("" + data.getHeader().getMsg());
            listener.onPublishFailure();
          }
        }

        @Override
        public void onFaile(Object error) {
          listener.onPublishFailure();
          AppToast.show("发布失败");
        }
      });
    }

  }

  private void uploadVideo() {
    if (uploader == null) {
      uploader = new CloudVideoUploader(context,
        "sample_test"
      );
      uploader.setListener(this);
    }

    UploadTypes.UploadParams params = new UploadTypes.UploadParams();
    params.auth = uploadAuth;
    params.filePath = videoPath;
    // A nonzero return means the upload did not start; a started upload reports later through
    // onUploadResult.
    int publishCode = uploader.upload(params);
    if (publishCode != 0) {
      System.out.println("发布失败，错误码：publishCode==" + publishCode);
      // Code 1015 gets its own toast before the failure callback; any other nonzero code is only
      // printed.
      if (publishCode == 1015) {
        AppToast.show("上传文件名太长或含有特殊字符");
      }
      listener.onPublishFailure();
    }
  }

  /**
   * Progress is ignored; the caller learns only the final outcome.
   */
  @Override
  public void onUploadProgress(long uploadedSize, long totalSize) {

  }

  @Override
  public void onUploadResult(UploadTypes.UploadResult result) {
    int code = result.code;
    // Only result code 0 goes on to submitPublish; any other code reports failure and stops the
    // chain.
    if (code == 0) {
      System.out.println("-----腾讯云视频上传成功");
      submitPublish();
    } else {
      listener.onPublishFailure();
      System.out.println("-----腾讯云视频上传失败");
    }
  }


  /**
   * 把所有信息上传到网站
   */
  public void submitPublish() {
    // Relies on mediaId from fetchUploadInfo; called before that it sends the initial empty mid.
    HttpRequest request = new HttpRequest((Activity) context);
    Map<Object, Object> params = new HashMap<>();
    params.put("userid", PhoneLiveApplication.userId);
    params.put("token", PhoneLiveApplication.token);
    Map<Object, Object> datas = new HashMap<>();
    LogUtil.i("aaa", "cuid==" + mediaId);
    LogUtil.i("aaa", "title==" + title);
    LogUtil.i("aaa", "paytype==" + isFree);
    LogUtil.i("aaa", "produId==" + productId);
    LogUtil.i("aaa", "tag==" + tag);
    datas.put("mid", mediaId);
    datas.put("title", title);
    datas.put("isfree", isFree);
    datas.put("produId", productId);
    datas.put("tag", tag);
    datas.put("type", type);
    request.sendRequest(params, datas, ApiUrls.addContentUrl, new HttpRequest.ResponseCallback() {
      @Override
      public void onSuccess(String responseStr, Gson gson) {
        // The response body is logged. onPublishSuccess follows only when the header code is 0.
        LogUtil.i("aaa", "返回数据" + responseStr);
        VideoUpBean data = gson.fromJson(responseStr, VideoUpBean.class);
        // Same text comparison as in fetchUploadInfo.
        if ("0".equals(data.getHeader().getCode() + "")) {
          listener.onPublishSuccess();
        } else {
          AppToast.show("" + data.getHeader().getMsg());
          listener.onPublishFailure();
        }
      }

      @Override
      public void onFaile(Object error) {
        LogUtil.i("aaa", error.toString());
        listener.onPublishFailure();
        AppToast.show("发布失败");
      }
    });
  }

  /**
   * 设置监听器
   */
  public void setListener(PublishCallback listener) {
    // Must be set before fetchUploadInfo, since every reported outcome calls this listener.
    this.listener = listener;
  }


  /**
   * 视频发布结果回调
   */
  public interface PublishCallback {

    /**
     * 发布成功
     */
    void onPublishSuccess();

    /**
     * 发布失败
     */
    void onPublishFailure();
  }
}
