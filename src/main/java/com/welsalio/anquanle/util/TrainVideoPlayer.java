package com.welsalio.anquanle.util;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The course video player of the training screen.
 */
public class TrainVideoPlayer extends StandardGSYVideoPlayer {

    public TrainVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
