/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer-java), which no registry here serves:
 * only the members the app calls. Playback goes through android.media.MediaPlayer.
 */
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Collects a video's URL, title and listeners and hands them to a player. The touch, rotation,
 * lock and cache options belong to the real player's look and are taken and not used.
 */
public class GSYVideoOptionBuilder {
    private String url;
    private String title;
    private GSYSampleCallBack callBack;
    private GSYVideoProgressListener progressListener;

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String title) {
        this.title = title;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public GSYVideoOptionBuilder setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener listener) {
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean enabled) {
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.setUp(url, title, callBack, progressListener);
    }
}
