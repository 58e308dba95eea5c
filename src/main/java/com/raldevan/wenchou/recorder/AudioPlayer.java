/*
 * Plays one audio source at a time through a single MediaPlayer kept in static fields, so every
 * caller controls the same playback. play creates the player on first use and otherwise resets it,
 * then prepares synchronously and starts. pause and resume toggle through the paused flag, and
 * release frees the player so the next play builds a new one.
 */
package com.raldevan.wenchou.recorder;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {
    private static MediaPlayer player = null;
    private static boolean paused = false;

    public static void play(String url, MediaPlayer.OnCompletionListener callback) {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Resetting returns the player to idle so the next play can set a new source;
                    // returning false makes MediaPlayer also call the completion listener.
                    player.reset();
                    return false;
                }
            });

        } else {
            player.reset();
        }
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(callback);
            player.setDataSource(url);
            // prepare blocks the calling thread until the source can play.
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public static void resume() {
        // The flag makes resume start playback only after a pause made by this class.
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
