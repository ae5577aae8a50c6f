/*
 * Plays one audio file at a time through a single lazily created MediaPlayer. start resets or
 * creates the player, prepares it asynchronously and begins playback in onPrepared. release stops
 * and frees the player so that the next start builds a new one.
 */
package com.drasavia.health.utils.audio;

import android.media.MediaPlayer;
import android.text.TextUtils;

public class AudioPlayerUtil implements MediaPlayer.OnPreparedListener {
    private static final String TAG = "AudioRecordTest";
    private MediaPlayer mPlayer = null;

    public interface OnMyErrorListener {
        void onMyError(String error);
    }

    public void start(String audioFilePath, MediaPlayer.OnCompletionListener completionListener, MediaPlayer.OnErrorListener errorListener, OnMyErrorListener myErrorListener) {
        // An empty path is reported through myErrorListener, and the player is left untouched.
        if (TextUtils.isEmpty(audioFilePath)) {
            myErrorListener.onMyError("未获取到音频地址");
            return;
        }
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        } else {
            // Resetting returns a reused player to the idle state, so a new data source can be set
            // on it.
            mPlayer.reset();
        }
        try {
            mPlayer.setDataSource(audioFilePath);
            mPlayer.prepareAsync();
            mPlayer.setOnErrorListener(errorListener);
            mPlayer.setOnCompletionListener(completionListener);
            mPlayer.setOnPreparedListener(this);
        } catch (Exception e) {
        }
    }

    public void release() {
        if (mPlayer != null) {
            try {
                // stop throws IllegalStateException if the player was never prepared; it is
                // ignored so that release still runs.
                mPlayer.stop();
            } catch (IllegalStateException e) {
            }
            mPlayer.release();
            mPlayer = null;
        }
    }

    public boolean isPlaying() {
        if (mPlayer == null) {
            return false;
        }
        return mPlayer.isPlaying();
    }

    //返回当前播放的时间（s）
    public int getCurrentPosition() {
        if (mPlayer != null) {
            // Milliseconds are truncated to whole seconds; for example, 2500 ms gives 2.
            return mPlayer.getCurrentPosition() / 1000;
        } else {
            return 0;
        }
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        mPlayer.start();
    }
}
