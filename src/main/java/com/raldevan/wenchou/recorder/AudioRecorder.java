/*
 * Records microphone audio as AMR narrowband into a file named by a random UUID under the given
 * directory. start builds and starts a MediaRecorder and calls the listener only after recording
 * has begun. getVolume scales the current peak amplitude to a level, stop releases the recorder,
 * and cancel also deletes the file. outputPath keeps the last file's path until cancel clears it.
 */
package com.raldevan.wenchou.recorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 录音
 */
public class AudioRecorder {

    private boolean recording;
    private MediaRecorder recorder;

    private String directory;
    private String outputPath;

    public AudioRecorder(String directory) {
        this.directory = directory;
    }

    public OnStartListener listener;

    public void setListener(OnStartListener ls) {
        this.listener = ls;
    }

    public void start() {
        try {
            // recording stays false if any step below throws, so getVolume then returns 1 and does
            // not read a recorder that is only half set up.
            recording = false;
            File dir = new File(directory);
            if (!dir.exists()) {
                // mkdir creates only the last directory level; missing parent directories are not
                // created.
                dir.mkdir();
            }

            String filename = generateFileName();
            File file = new File(dir, filename);
            outputPath = file.getAbsolutePath();

            recorder = new MediaRecorder();
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.prepare();
            recorder.start();

            recording = true;

            if (listener != null) {
                listener.onStart();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String generateFileName() {
        return UUID.randomUUID().toString() + "";
    }

    public int getVolume(int maxLevel) {
        if (recording) {
            try {
                // getMaxAmplitude gives the peak since the last call, at most 32767. Multiplying
                // before dividing keeps integer precision: with maxLevel 7, a peak of 16384 gives
                // 7*16384/32768+1 = 3+1 = 4, silence gives 1 and full scale gives 7.
                return maxLevel * recorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
            }
        }
        // This is also the result when no recording runs or reading the amplitude throws; it is
        // the lowest level.
        return 1;
    }


    public void stop() {
        // Nothing to stop when start failed or stop already ran.
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Thrown when stopped right after start (no audio yet) or when start did not succeed.
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
    }

    /**
     * stop runs first so the recorder has let go of the file before it is deleted. Clearing
     * outputPath makes a repeated cancel do nothing more.
     */
    public void cancel() {
        stop();
        if (outputPath != null) {
            File cancelFile = new File(outputPath);
            cancelFile.delete();
            outputPath = null;
        }
    }

    public interface OnStartListener {
        void onStart();
    }

    public String getOutputPath() {
        return outputPath;
    }
}
