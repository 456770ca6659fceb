/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer-java), which no registry here serves:
 * only the members the app calls. Playback goes through android.media.MediaPlayer.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * A video surface with a back button and the title on top, and start and fullscreen buttons
 * below. It reports preparation, progress (every 500 ms) and completion to the app's listeners.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    private static final int PROGRESS_INTERVAL = 500;

    private final TextView backButton;
    private final TextView titleView;
    private final TextView startButton;
    private final TextView fullscreenButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SurfaceHolder surfaceHolder;
    private String url;
    private String title;
    private GSYSampleCallBack callBack = new GSYSampleCallBack();
    private GSYVideoProgressListener progressListener;
    private boolean pausedByLifecycle;
    private int normalHeight;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = getGSYVideoManager().getMediaPlayer();
            if (player == null) {
                return;
            }
            int duration = player.getDuration();
            int position = player.getCurrentPosition();
            if (progressListener != null && duration > 0) {
                // The second value is always 0 here, while the real player passes the buffered
                // percent. Progress is position * 100 / duration, so 30000 of 120000 ms gives 25.
                progressListener.onProgress(position * 100 / duration, 0, position, duration);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = addButton(context, "返回", Gravity.TOP | Gravity.LEFT);
        titleView = addButton(context, "", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        startButton = addButton(context, "播放", Gravity.BOTTOM | Gravity.LEFT);
        fullscreenButton = addButton(context, "全屏", Gravity.BOTTOM | Gravity.RIGHT);
        startButton.setOnClickListener(v -> {
            MediaPlayer player = getGSYVideoManager().getMediaPlayer();
            if (player != null && player.isPlaying()) {
                getGSYVideoManager().pause();
                startButton.setText("播放");
            } else if (player != null) {
                getGSYVideoManager().start();
                startButton.setText("暂停");
            } else {
                callBack.onClickStartIcon(url, title, this);
                startPlayLogic();
            }
        });
    }

    private TextView addButton(Context context, String text, int gravity) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(24, 16, 24, 16);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public void setUp(String url, String title, GSYSampleCallBack callBack, GSYVideoProgressListener progressListener) {
        this.url = url;
        this.title = title;
        this.callBack = callBack == null ? new GSYSampleCallBack() : callBack;
        this.progressListener = progressListener;
        titleView.setText(title);
    }

    public String getUrl() {
        return url;
    }

    public View getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /**
     * MediaPlayer does not measure the download speed, so there is none to show.
     */
    public String getNetSpeedText() {
        return "";
    }

    /**
     * Prepares the URL and starts once it is ready; a URL that cannot be set reports a start
     * error.
     */
    public void startPlayLogic() {
        handler.removeCallbacks(progressTick);
        try {
            MediaPlayer player = getGSYVideoManager().prepare(url);
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.setOnPreparedListener(mp -> {
                mp.start();
                startButton.setText("暂停");
                callBack.onPrepared(url, title, this);
                handler.postDelayed(progressTick, PROGRESS_INTERVAL);
            });
            player.setOnCompletionListener(mp -> {
                handler.removeCallbacks(progressTick);
                startButton.setText("播放");
                callBack.onAutoComplete(url, title, this);
            });
            player.prepareAsync();
        } catch (Exception e) {
            callBack.onClickStartError(url, title, this);
        }
    }

    public void onVideoPause() {
        MediaPlayer player = getGSYVideoManager().getMediaPlayer();
        if (player != null && player.isPlaying()) {
            pausedByLifecycle = true;
            player.pause();
        }
    }

    /**
     * The seek flag is ignored, and playback simply restarts where it paused. The real player uses
     * the flag to decide whether to seek back to the saved position on resume.
     */
    public void onVideoResume(boolean seek) {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            getGSYVideoManager().start();
        }
    }

    public void release() {
        handler.removeCallbacks(progressTick);
        getGSYVideoManager().releaseMediaPlayer();
    }

    /**
     * Lets the player fill the screen (the flags hide the action bar and the status bar).
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (statusBar && context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The real player builds a second player over the whole window and returns that one. This
        // stub stretches its own height to MATCH_PARENT, ignores the actionBar flag and returns
        // itself, which is also why getCurrentPlayer always gives this.
        ViewGroup.LayoutParams params = getLayoutParams();
        normalHeight = params.height;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
        GSYVideoManager.setFullscreenPlayer(this);
        callBack.onEnterFullscreen(url, title, this);
        return this;
    }

    public void quitWindowFullscreen() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = normalHeight;
        setLayoutParams(params);
        GSYVideoManager.setFullscreenPlayer(null);
        callBack.onQuitFullscreen(url, title, this);
    }

    /**
     * Rotation goes through OrientationUtils and window fullscreen; nothing else to redo.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        MediaPlayer player = getGSYVideoManager().getMediaPlayer();
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        MediaPlayer player = getGSYVideoManager().getMediaPlayer();
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
