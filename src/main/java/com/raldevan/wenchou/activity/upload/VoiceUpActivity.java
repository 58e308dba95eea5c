/*
 * Records an audio clip and hands its path to PublishActivity. On start a VoiceButton is laid over
 * the screen and a scratch MediaRecorder runs only to drive the volume line; recordStart then
 * switches, on a single-thread executor, from that monitor to the real AAC recording in a
 * timestamped file under audioDir, while timerHandler counts time into tvTime. recordEnd stops the
 * recording and shows the bottom bar, where the checkbox plays or pauses the file, the re-record
 * view starts monitoring again and the publish view sends the path with type "2". recorder and
 * recordFile are touched from both the main thread and the executor.
 */
package com.raldevan.wenchou.activity.upload;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cjt2325.cameralibrary.listener.CaptureListener;
import com.raldevan.wenchou.R;
import com.raldevan.wenchou.Views.voice.VoiceButton;
import com.raldevan.wenchou.Views.voice.VoiceLineView;
import com.raldevan.wenchou.activity.BaseActivity;
import com.raldevan.wenchou.bean.FileBean;
import com.raldevan.wenchou.utils.AppToast;
import com.raldevan.wenchou.utils.DensityUtil;
import com.raldevan.wenchou.utils.LogUtil;
import com.raldevan.wenchou.utils.ScreenUtils;
import com.raldevan.wenchou.utils.TimeUtils;
import com.raldevan.wenchou.utils.StringUtils2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 录制并上传音频
 */

public class VoiceUpActivity extends BaseActivity {
  /**
   * The annotated views are assigned by the view binder and set back to null when it unbinds.
   */
  @BindView(R.id.imgv_finish)
  ImageView imgvFinish;

  @BindView(R.id.tv_time)
  TextView tvTime;

  @BindView(R.id.tv_record_auto)
  ImageView tvRecordAuto;

  @BindView(R.id.cb_play)
  CheckBox cbPlay;
  @BindView(R.id.tv_go_publish)
  ImageView tvGoPublish;

  @BindView(R.id.rl_bottom_voice)
  RelativeLayout rlBottomVoice;
  /**
   * Root folder for recordings on external storage; startRecording creates it on first use.
   */
  private String audioDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/audio/";
  private static final String TAG = VoiceUpActivity.class.getName();
  /**
   * A single thread, so each monitor stop, release and new recording start run one after another.
   */
  private ExecutorService executor;
  private MediaRecorder recorder;
  private VoiceButton voiceButton;
  private boolean isActive = true;//整个页面是否活着

  private MediaPlayer player;             //语音录制播放器
  private volatile boolean isPlaying;     //是否正在播放

  private File recordFile;                //录制的语音文件
  private long recordStopTime;            //结束录音时间
  private long recordStartTime;           //开始录音时间
  /**
   * Counts milliseconds: each timer tick adds 1000, and only the re-record view sets it back to 0.
   */
  private long recordSeconds = 0;         //录制所用时间
  private String filePath;
  /**
   * Filled by stopRecording with the file and its length in whole seconds.
   */
  private FileBean recordedFile;      //录制的音频文件

  private VoiceLineView voiceLineView;

  @Override
  public int getLayoutId() {
    return R.layout.activity_voice_up;
  }

  @Override
  protected void initViews() {

    int flags = getIntent().getFlags();

    if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      LogUtil.d(TAG, "brought to front");
      finish();
    } else {
      // Quarter of the screen width; a 1080 px wide screen gives 270, and the bottom margin is
      // then 109 dp in pixels minus 135.
      int maxSize = (int) (ScreenUtils.getScreenWidth(this) / 4F);//内部圆形按钮最大的尺寸
      voiceButton = new VoiceButton(this, maxSize);
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
      layoutParams.bottomMargin = DensityUtil.dp2px(this, 109F) - maxSize / 2;
      voiceButton.setLayoutParams(layoutParams);
      addContentView(voiceButton, layoutParams);

      // Created before monitoring starts, because recordStart submits the switch to it.
      executor = Executors.newSingleThreadExecutor();
      startMonitorRecording();
      initImageSelector();
      // The bottom bar stays hidden until recordEnd shows it.
      rlBottomVoice.setVisibility(View.GONE);
    }
  }


  /**
   * Wires the record button's callbacks and the playback checkbox.
   */
  private void initImageSelector() {
    voiceButton.setCaptureLisenter(new CaptureListener() {

      @Override
      public void takePictures() {

      }

      @Override
      public void recordStart() {
        // The switch to real recording runs on the executor; the first timer tick comes one second
        // later.
        stopMonitorRecording();
        timerHandler.sendEmptyMessageDelayed(0, 1000);

      }

      @Override
      public void recordShort(long time) {
        //过短的时间录制给以提醒
        AppToast.show("录制时间过短");
        // Clearing recordFile makes the publish view refuse until a new clip is recorded.
        resetRecordState();

      }

      @Override
      public void recordEnd(long time) {

        // Stops and releases the recorder, then resets the checkbox and swaps the record button
        // for the bottom bar.
        stopRecording();
        cbPlay.setChecked(false);
        voiceButton.setVisibility(View.GONE);
        rlBottomVoice.setVisibility(View.VISIBLE);

        //关闭计时器
        timerHandler.removeMessages(0);
        timerHandler.removeCallbacks(null);

      }

      @Override
      public void recordZoom(float zoom) {
        com.cjt2325.cameralibrary.util.LogUtil.i("recordZoom");
      }

      @Override
      public void recordError() {
        AppToast.show("录制出错");
        resetRecordState();
      }
    });
    //录制完成后的播放控制
    cbPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each check builds a new MediaPlayer from recordFile, releasing the old one. Unchecking
        // only pauses the current player.
        if (isChecked) {
          playRecording(recordFile);
        } else {
          if (player != null) {
            player.pause();

            timerHandler.removeMessages(0);
            timerHandler.removeCallbacks(null);
          }
        }
      }
    });
  }


  /**
   * 开启录音音量监听
   */
  private void startMonitorRecording() {
    // This recorder writes AMR to a scratch file in the storage root and is used only to read
    // amplitude. A prepare failure releases it, so there is no volume line and recordStart goes
    // straight to the real recording.
    voiceLineView = (VoiceLineView) this.findViewById(R.id.voicLine);

    // After a recording, stopRecording has released and nulled the recorder, so re-recording
    // builds a new one here.
    if (recorder == null) {//实例化录音对象
      recorder = new MediaRecorder();                 //实例化录制对象
    }
    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);//设置音频源
    recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);// 设置输出格式
    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);// 设置编码格式

    File file = new File(Environment.getExternalStorageDirectory().getPath(), "hello.log");
    if (!file.exists()) {
      try {
        file.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    recorder.setOutputFile(file.getAbsolutePath());
    // 1000 * 60 * 10 = 600000 ms, a ten-minute limit.
    recorder.setMaxDuration(1000 * 60 * 10);  //设置最大录音时长
    try {
      recorder.prepare();
    } catch (IOException e) {
      e.printStackTrace();
      releaseRecorder();
      return;
    }
    recorder.start();
    //启动录音实时监听
    volumeHandler.sendEmptyMessage(0);
  }

  /**
   * 停止音量监听并开始正式录音
   */
  private void stopMonitorRecording() {
    executor.submit(new Runnable() {
      @Override
      public void run() {
        // The monitor is stopped and nulled before startRecording replaces it; with no monitor the
        // recording still starts.
        if (recorder != null) {
          volumeHandler.removeMessages(0);
          recorder.stop();
          recorder.release();
          recorder = null;
        }
        startRecording();
      }
    });
  }

  private void resetRecordState() {
    // Leaves recordSeconds untouched, so the next timer run continues from its old count until
    // re-record resets it.
    recordFile = null;
    //关闭计时器
    timerHandler.removeMessages(0);
    timerHandler.removeCallbacks(null);

    tvTime.setText("00 : 00");
  }


  @SuppressLint("HandlerLeak")
  private Handler volumeHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 0) {
        if (recorder != null) {
          double ratio = 0;
          try {
            ratio = (double) recorder.getMaxAmplitude() / 100;
          } catch (IllegalStateException e) {
            e.printStackTrace();
          }
          double db = 0;// 分贝
          if (ratio > 1) {
            db = 20 * Math.log10(ratio);
          }

          voiceLineView.setVolume((int) (db));
          volumeHandler.sendEmptyMessageDelayed(0, 100);
        }
      }
    }
  };

  @SuppressLint("HandlerLeak")
  Handler timerHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 0) {
        recordSeconds += 1000L;
        String formatMillis = TimeUtils.formatMillis(recordSeconds);
        tvTime.setText(formatMillis);

        //每隔一秒启动一次
        sendEmptyMessageDelayed(0, 1000);
      }
    }
  };



  private void startRecording() {

    recorder = new MediaRecorder();                 //实例化录制对象
    // The name is the current time in milliseconds, so each recording gets a new file; mkdirs
    // creates audioDir on first use.
    recordFile = new File(audioDir + System.currentTimeMillis() + ".mp3");  //定义录制文件
    recordFile.getParentFile().mkdirs();
    try {
      recordFile.createNewFile();                                           //创建文件
      recorder.setAudioSource(MediaRecorder.AudioSource.MIC);               //设置音频源
      recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);          //设置输出格式
      // 44100 Hz sampling and 96000 bit/s for the AAC encoder.
      recorder.setAudioSamplingRate(44100);                                 //设置采样率或频率
      recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);             //设置编码
      recorder.setAudioEncodingBitRate(96000);                              //设置编码比特率
      recorder.setOutputFile(recordFile.getAbsolutePath());                 //设置输出文件的路径
      recorder.prepare();                                                   //准备录制
      recorder.start();                                                     //开始录制
      volumeHandler.sendEmptyMessage(0);
      // The start time is taken after start succeeds; stopRecording measures the duration from it.
      recordStartTime = System.currentTimeMillis();
    } catch (Exception exception) {
      exception.printStackTrace();
      // Any setup failure clears recordFile and the timer. This runs on the executor, so the
      // reset, which sets the time text, is posted to the main thread.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          resetRecordState();
        }
      });
    }
  }

  /**
   * 停止录制音频
   */
  private void stopRecording() {
    volumeHandler.removeMessages(0);
    // The executor may not have started the new recorder yet, or its setup failed; stop then
    // has nothing to end.
    if (recorder != null) {
      try {
        recorder.stop();
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
    }
    recordStopTime = System.currentTimeMillis();
    //计算音频时间
    int recordSeconds = (int) ((recordStopTime - recordStartTime) / 1000);
    //封装音频文件
    recordedFile = new FileBean();
    recordedFile.setFile(recordFile);
    recordedFile.setFileLength(recordSeconds);

    //释放录制对象
    releaseRecorder();
  }

  private void releaseRecorder() {
    // Nulling the field lets the other methods' null checks see that no recorder is active.
    if (recorder != null) {
      recorder.release();
      recorder = null;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    isActive = false;


    if (recorder != null) {
      recorder.release();
    }
    recorder = null;
    // shutdownNow interrupts a pending monitor-to-recording switch. A brought-to-front start
    // finished before the executor was made.
    if (executor != null) {
      executor.shutdownNow();
    }
    // Both handlers lose their pending messages, so neither posts to the destroyed screen.
    volumeHandler.removeMessages(0);

    //关闭计时器
    timerHandler.removeMessages(0);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    //第一个请求是录音权限请求
    if (requestCode == 1) {
      // Request code 1 with its first result granted starts the switch from monitoring to
      // recording.
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        //录音权限获取到后才开始录音
        stopMonitorRecording();

      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }


  /**
   * 播放录制的音频
   */
  private void playRecording(File file) {
    try {
      // A player paused by unchecking is released before the new one replaces it.
      if (player != null) {
        player.release();
      }
      // prepare runs synchronously, so an unreadable file surfaces as an IOException and is
      // reported as a playback error.
      player = new MediaPlayer();
      player.setDataSource(file.getAbsolutePath());
      player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          onPlaybackFinished(true);
        }
      });
      player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
          onPlaybackFinished(false);
          // Returning true marks the error as handled, so the completion listener is not also
          // called.
          return true;
        }
      });
      player.setVolume(1.0f, 1.0f);
      player.setLooping(false);
      player.prepare();
      player.start();
    } catch (IOException e) {
      e.printStackTrace();
      onPlaybackFinished(false);
    }
  }

  /**
   * 语音播放结束
   *
   * @param completed 是否正常播放完成
   */
  private void onPlaybackFinished(boolean completed) {
    isPlaying = false;

    if (completed) {
      if (cbPlay == null) {
        return;
      }
      // Unchecking runs the checkbox listener first, which pauses this player before it is stopped
      // and released below.
      cbPlay.setChecked(false);
      AppToast.show("播放完成");
    } else {
      AppToast.show("播放错误");
    }

    if (player != null) {
      player.setOnCompletionListener(null);
      player.setOnErrorListener(null);
      player.stop();
      player.reset();
      player.release();
      player = null;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    LogUtil.i(TAG, "requestCode==" + requestCode
      + "     resultCode==" + resultCode + "    data    " + (data == null ? null : data.getData()));
    // Request code 1 with RESULT_OK and a non-null Uri is the only case that sets filePath.
    if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
      Uri uri = data.getData();
      LogUtil.d(TAG, "File Uri: " + uri.toString());
      filePath = StringUtils2.getPath(this, uri);
      LogUtil.d(TAG, "File Path: " + filePath);
    }
  }

  /**
   * Also reached through the view binder's debouncing click listeners for the same three ids.
   */
  @OnClick({R.id.imgv_finish, R.id.tv_go_publish, R.id.tv_record_auto})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.imgv_finish:
        finish();
        break;
      case R.id.tv_go_publish:
        // recordFile is null before the first recording and after resetRecordState, so publishing
        // needs a finished clip.
        if (recordFile == null) {
          AppToast.show("请先录制音频");
          return;
        }
        Intent intent = new Intent(this, PublishActivity.class);
        intent.putExtra("url", recordFile.getAbsolutePath() + "");
        intent.putExtra("type", "2");
        startActivity(intent);
        finish();
        break;
      case R.id.tv_record_auto:
        // Re-recording pauses playback and unchecks the box; the old recordFile stays until the
        // next recording replaces it.
        if (player != null) {
          player.pause();
          cbPlay.setChecked(false);
        }
        rlBottomVoice.setVisibility(View.GONE);
        voiceButton.setVisibility(View.VISIBLE);
        startMonitorRecording();
        //清空时间
        recordSeconds = 0L;
        tvTime.setText("00 : 00");
        break;
    }
  }


  @Override
  protected void onPause() {
    super.onPause();
    // Pauses playback when the screen leaves the foreground but leaves the checkbox checked.
    if (player != null) {
      player.pause();
    }
  }
}
