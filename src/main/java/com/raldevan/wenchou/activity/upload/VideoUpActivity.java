/*
 * Screen for picking a video with the system chooser, or opening the recorder, and uploading it
 * with pause and resume. The upload button asks the server for a signature; only a zero code
 * stores it and calls startUpload, which creates the CloudVideoUploader once and starts it with
 * the signature and the chosen file path. The uploader reports back through the UploadListener
 * methods, which fill the progress bar and result text. filePath is set only by a successful
 * chooser result, so uploading before choosing passes a null path.
 */
package com.raldevan.wenchou.activity.upload;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.app.ApiUrls;
import com.raldevan.wenchou.app.PhoneLiveApplication;
import com.raldevan.wenchou.bean.YZMBean;
import com.raldevan.wenchou.presenter.api.HttpRequest;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.LogUtil;
import com.raldevan.wenchou.videoupload.CloudVideoUploader;
import com.raldevan.wenchou.utils.StringUtils2;
import com.raldevan.wenchou.videoupload.UploadTypes;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener for five buttons and as the upload listener for the uploader it
 * creates.
 */
public class VideoUpActivity extends BaseActivity implements View.OnClickListener, UploadTypes.UploadListener {

  private TextView resultText;
  private ProgressBar progressBar;
  private CloudVideoUploader uploader = null;

  private String filePath;

  /**
   * Kept after the signature request so resumeUpload can restart with the same signature.
   */
  private String uploadSign;
  private static final String TAG = VideoUpActivity.class.getName();

  @Override
  public int getLayoutId() {
    return R.layout.activity_video_up;
  }

  @Override
  protected void initViews() {
    int flags = getIntent().getFlags();
    // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT this instance finishes at once and
    // never wires its views, so no click can reach it.
    if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      LogUtil.d(TAG, "brought to front");
      finish();
    } else {
      resultText = findViewById(R.id.resultMsg);
      progressBar = findViewById(R.id.progressBar);
      // All five buttons share this activity as listener and are told apart by id in onClick.
      for (int id : new int[]{R.id.choose_file, R.id.bt_record_video, R.id.upload, R.id.pause, R.id.resume}) {
        findViewById(id).setOnClickListener(this);
      }
    }
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.choose_file:
        chooseVideoFile();
        break;

      case R.id.bt_record_video:
        startActivity3(RecordVideoActivity.class);
        break;

      case R.id.upload:
        // Only requests the signature; the upload itself starts from the success callback.
        initImageSelector();
        break;
      case R.id.pause:
        pauseUpload();
        break;
      case R.id.resume:
        resumeUpload();
        break;
      default:
        break;
    }
  }


  /**
   * Requests an upload signature, but only when logged in. Code "0" stores the signature and
   * starts the upload. Any other code shows the server message. A request failure shows a message.
   */
  private void initImageSelector() {
    if (PhoneLiveApplication.checkLogin(context, true)) {
      HttpRequest request = new HttpRequest(this);
      Map<Object, Object> params = new HashMap<>();
      params.put("userid", PhoneLiveApplication.userId);
      params.put("token", PhoneLiveApplication.token);
      Map<Object, Object> datas = new HashMap<>();

      request.sendRequest(params, datas, ApiUrls.infoSinUrl, new HttpRequest.ResponseCallback() {
        @Override
        public void onSuccess(String responseStr, Gson gson) {
          YZMBean data = gson.fromJson(responseStr, YZMBean.class);

          if ("0".equals(data.getHeader().getCode() + "")) {
            uploadSign = data.getBody().getResult();
            startUpload();
          } else {
            AppToast.show("" + data.getHeader().getMsg());
          }
        }

        @Override
        public void onFaile(Object error) {
          AppToast.show("发布失败");
        }
      });
    }
  }

  private void pauseUpload() {
    // Before the first upload there is no uploader, so pausing does nothing.
    if (uploader != null) {
      uploader.pause();
    }
  }

  private void resumeUpload() {
    // Resuming calls upload again with the stored signature and path; a nonzero return is shown in
    // the result text.
    if (uploader != null) {
      UploadTypes.UploadParams params = new UploadTypes.UploadParams();
      params.auth = uploadSign;
      params.filePath = filePath;
      int result = uploader.upload(params);

      if (result != 0) {
        resultText.setText("发布失败，错误码：" + result);
      }
    }
  }

  private void startUpload() {
    // Clears the previous result and progress before each new start.
    resultText.setText("");
    progressBar.setProgress(0);
    if (uploader == null) {
      // Built with the application context, not the activity, and reused for later uploads and
      // resumes.
      uploader = new CloudVideoUploader(getApplicationContext(),
        "sample_test"
      );
      uploader.setListener(this);
    }
    UploadTypes.UploadParams params = new UploadTypes.UploadParams();
    params.auth = uploadSign;
    params.filePath = filePath;
    int result = uploader.upload(params);
    if (result != 0) {
      resultText.setText("发布失败，错误码：" + result);
    }
  }

  private void chooseVideoFile() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("video/*");
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    // Request code 1 is the one onActivityResult checks for.
    startActivityForResult(Intent.createChooser(intent, null), 1);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick or another request code leaves the earlier filePath in place.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      LogUtil.i(TAG, "requestCode==" + requestCode
        + "     resultCode==" + resultCode + "    data    " + data.getData().toString());
      Uri uri = data.getData();
      LogUtil.d(TAG, "File Uri: " + uri.toString());
      // StringUtils2.getPath turns the content Uri into the file path given to the uploader.
      filePath = StringUtils2.getPath(this, uri);
      LogUtil.d(TAG, "File Path: " + filePath);
    }
  }

  @Override
  public void onUploadProgress(long uploadedSize, long totalSize) {
    // Percentage in long arithmetic before the int cast; for example 25 of 200 bytes gives 25 *
    // 100 / 200 = 12.
    progressBar.setProgress((int) (uploadedSize * 100 / totalSize));
  }

  @Override
  public void onUploadResult(UploadTypes.UploadResult result) {
    // Shows the code followed by the success message when it is 0, otherwise the error message.
    resultText.setText(result.code + " Msg:" + (result.code == 0 ? result.successMsg : result.errorMsg));
  }

}
