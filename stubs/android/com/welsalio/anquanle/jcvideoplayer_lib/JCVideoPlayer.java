/*
 * Stand-in for the JieCao video player (fm.jiecao:jiecaovideoplayer), which the app vendored as
 * jcvideoplayer_lib and which no registry here serves: only the members the app calls. Playback
 * goes through android.media.MediaPlayer.
 */
package com.welsalio.anquanle.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A video surface with the title and a start/pause button. While playing it reports the position
 * every 500 ms to onProgress.
 */
public abstract class JCVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    private static final int PROGRESS_INTERVAL = 500;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView titleView;
    private final TextView startButton;
    private SurfaceHolder surfaceHolder;
    private String url;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = JCMediaManager.instance().mediaPlayer;
            onProgress(player.getCurrentPosition(), player.getDuration());
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        startButton = new TextView(context);
        startButton.setTextColor(Color.WHITE);
        startButton.setPadding(24, 16, 24, 16);
        startButton.setText("播放");
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
        startButton.setOnClickListener(v -> {
            if (isPlaying()) {
                pause();
            } else if (isPrepared) {
                resume();
            } else {
                startPlayLocic();
            }
        });
    }

    private boolean isPrepared;

    /**
     * Takes the video's URL; objects[0] is the title. False when there is no URL.
     */
    public boolean setUp(String url, int screen, Object... objects) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        this.url = url;
        titleView.setText(objects.length > 0 ? String.valueOf(objects[0]) : "");
        return true;
    }

    public void startPlayLocic() {
        handler.removeCallbacks(progressTick);
        isPrepared = false;
        JCMediaManager manager = JCMediaManager.instance();
        manager.mediaPlayer.release();
        manager.mediaPlayer = new MediaPlayer();
        try {
            manager.mediaPlayer.setDataSource(url);
            if (surfaceHolder != null) {
                manager.mediaPlayer.setDisplay(surfaceHolder);
            }
            manager.mediaPlayer.setOnPreparedListener(mp -> {
                isPrepared = true;
                resume();
            });
            manager.mediaPlayer.setOnCompletionListener(mp -> {
                handler.removeCallbacks(progressTick);
                startButton.setText("播放");
            });
            manager.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            startButton.setText("播放");
        }
    }

    protected boolean isPlaying() {
        return isPrepared && JCMediaManager.instance().mediaPlayer.isPlaying();
    }

    protected void pause() {
        if (isPlaying()) {
            JCMediaManager.instance().mediaPlayer.pause();
        }
        handler.removeCallbacks(progressTick);
        startButton.setText("播放");
    }

    protected void resume() {
        JCMediaManager.instance().mediaPlayer.start();
        startButton.setText("暂停");
        handler.removeCallbacks(progressTick);
        handler.postDelayed(progressTick, PROGRESS_INTERVAL);
    }

    /**
     * Called while playing with the position and the duration in milliseconds.
     */
    protected void onProgress(int position, int duration) {
    }

    /**
     * Stops whatever plays.
     */
    public static void releaseAllVideos() {
        JCMediaManager.instance().mediaPlayer.release();
    }

    /**
     * The stand-in has no fullscreen to leave, so a back press is never its own.
     */
    public static boolean backPress() {
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
    }
}
