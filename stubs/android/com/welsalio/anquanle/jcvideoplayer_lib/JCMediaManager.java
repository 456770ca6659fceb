/*
 * Stand-in for the JieCao video player (fm.jiecao:jiecaovideoplayer), which the app vendored as
 * jcvideoplayer_lib and which no registry here serves: only the members the app calls. Playback
 * goes through android.media.MediaPlayer.
 */
package com.welsalio.anquanle.jcvideoplayer_lib;

import android.media.MediaPlayer;

/**
 * Holds the MediaPlayer that plays; a player replaces it for each video it starts.
 */
public class JCMediaManager {
    private static JCMediaManager instance;
    public MediaPlayer mediaPlayer = new MediaPlayer();

    public static synchronized JCMediaManager instance() {
        if (instance == null) {
            instance = new JCMediaManager();
        }
        return instance;
    }
}
