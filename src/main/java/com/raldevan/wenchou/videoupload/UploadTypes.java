/*
 * Holds an upload request (signature and local file path), its result, and the listener receiving
 * byte progress and the final result.
 */
package com.raldevan.wenchou.videoupload;

/**
 * 视频上传的参数、结果和回调
 */
public class UploadTypes {

  public interface UploadListener {
    void onUploadProgress(long uploadedSize, long totalSize);

    void onUploadResult(UploadResult result);
  }

  public static class UploadParams {
    /** 服务器签发的上传签名 */
    public String auth;
    public String filePath;
  }

  public static class UploadResult {
    /** 0 表示成功 */
    public int code;
    public String errorMsg;
    public String successMsg;
  }
}
