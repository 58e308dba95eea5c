/*
 * Turns press, drag and release into recording control. A press opens the dialog and starts
 * AudioRecorder. Its onStart callback marks recording and starts a 100 ms tick that adds time and
 * updates the volume shown. A release then cancels, rejects a short clip, or finishes and reports
 * the length and file path.
 */
package com.raldevan.wenchou.recorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.File;

/**
 * 按住说话的录音按钮：按下开始录音(RecordDialog 显示音量)，上划取消，松开结束。
 * 录音少于 MIN_SECONDS 提示过短并丢弃；满 MAX_SECONDS 自动结束。
 */
public class AudioRecorderButton extends AppCompatButton implements AudioRecorder.OnStartListener {
    private static final float MIN_SECONDS = 0.6f;
    private static final float MAX_SECONDS = 60f;
    private static final int TICK_MS = 100;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_WANT_CANCEL = 2;

    private final AudioRecorder audioRecorder;
    private final RecordDialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This is 50 dp in pixels; at density 3.0 it gives 150 px of slack above and below the button.
     */
    private final int cancelDistance;
    private AudioFinishRecorderListener listener;

    private int state = STATE_NORMAL;
    /**
     * Only onStart sets this true, so between the press and the recorder really starting it stays
     * false.
     */
    private boolean recording;
    /**
     * This counts ticks times 0.1 rather than reading a clock.
     */
    private float seconds;

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        audioRecorder = new AudioRecorder(new File(base, "recorder").getAbsolutePath());
        audioRecorder.setListener(this);
        dialog = new RecordDialog(context);
        cancelDistance = (int) (50 * context.getResources().getDisplayMetrics().density);
        setText("按住说话");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    /** AudioRecorder 真正开始录音 */
    @Override
    public void onStart() {
        recording = true;
        seconds = 0;
        // This is reset here rather than on press, so the measured length starts once the recorder
        // reports it has started.
        handler.postDelayed(tick, TICK_MS);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds += TICK_MS / 1000f;
            dialog.setVolumeLevel(audioRecorder.getVolume(7));
            // After about 600 ticks this reaches 60 and the recording ends without a release.
            if (seconds >= MAX_SECONDS) {
                finishRecording();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                changeState(STATE_RECORDING);
                dialog.show();
                dialog.showRecording();
                audioRecorder.start();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_NORMAL) {
                    // This only runs while a press is active; leaving the area switches to cancel,
                    // and coming back switches to recording again.
                    changeState(isOutside(x, y) ? STATE_WANT_CANCEL : STATE_RECORDING);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (state == STATE_NORMAL) {
                    break;
                }
                // The finger lifted before onStart, so there is nothing to cancel or save and only
                // the dialog closes.
                if (!recording) {
                    dialog.dismiss();
                } else if (state == STATE_WANT_CANCEL) {
                    cancelRecording();
                    dialog.dismiss();
                } else if (seconds < MIN_SECONDS) {
                    cancelRecording();
                    dialog.showTooShort();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1300);
                } else {
                    finishRecording();
                    // finishRecording has already reset the state to normal, so the shared reset
                    // below is skipped.
                    return true;
                }
                changeState(STATE_NORMAL);
                break;
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    cancelRecording();
                }
                dialog.dismiss();
                changeState(STATE_NORMAL);
                break;
        }
        return true;
    }

    private void finishRecording() {
        handler.removeCallbacks(tick);
        recording = false;
        audioRecorder.stop();
        dialog.dismiss();
        changeState(STATE_NORMAL);
        if (listener != null) {
            listener.onFinish(seconds, audioRecorder.getOutputPath());
        }
    }

    private void cancelRecording() {
        handler.removeCallbacks(tick);
        recording = false;
        audioRecorder.cancel();
    }

    private boolean isOutside(int x, int y) {
        // x must stay strictly within the width, while y has cancelDistance of slack on both
        // sides.
        return x < 0 || x > getWidth() || y < -cancelDistance || y > getHeight() + cancelDistance;
    }

    private void changeState(int newState) {
        // Repeated MOVE events in the same state stop here, so the text and dialog are not redrawn
        // on every move.
        if (state == newState) {
            return;
        }
        state = newState;
        switch (newState) {
            case STATE_NORMAL:
                setText("按住说话");
                break;
            case STATE_RECORDING:
                setText("松开结束");
                if (recording) {
                    dialog.showRecording();
                }
                break;
            case STATE_WANT_CANCEL:
                setText("松开手指，取消发送");
                dialog.showReleaseToCancel();
                break;
        }
    }
}
