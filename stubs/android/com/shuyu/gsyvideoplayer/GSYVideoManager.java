/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer-java), which no registry here serves:
 * only the members the app calls. Playback goes through android.media.MediaPlayer.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Holds the one MediaPlayer that plays, as the real manager does, and the player that is in
 * window fullscreen.
 */
public class GSYVideoManager {
    private static GSYVideoManager instance;
    private static StandardGSYVideoPlayer fullscreenPlayer;
    private MediaPlayer mediaPlayer;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /**
     * Replaces whatever played before with a new player for the URL, prepared asynchronously.
     */
    public MediaPlayer prepare(String url) throws java.io.IOException {
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(url);
        return mediaPlayer;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public static void setFullscreenPlayer(StandardGSYVideoPlayer player) {
        fullscreenPlayer = player;
    }

    /**
     * Leaves window fullscreen if a player is in it; true when it did.
     */
    public static boolean backFromWindowFull(Context context) {
        if (fullscreenPlayer == null) {
            return false;
        }
        fullscreenPlayer.quitWindowFullscreen();
        return true;
    }
}
