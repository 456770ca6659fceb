/*
 * Stand-in for the JieCao video player (fm.jiecao:jiecaovideoplayer), which the app vendored as
 * jcvideoplayer_lib and which no registry here serves: only the members the app calls. Playback
 * goes through android.media.MediaPlayer.
 */
package com.welsalio.anquanle.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

import com.welsalio.anquanle.pages.training.CodeDialog;
import com.welsalio.anquanle.pages.training.OnDialogShow;

/**
 * The player of the course screens: every CODE_RANGE_TIME of play it pauses and asks for the
 * code; entering it resumes the video.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    public static final int CODE_RANGE_TIME = 300000;

    public CodeDialog codeDialog;
    private OnDialogShow onDialogShow;
    private int nextCodeTime = CODE_RANGE_TIME;

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDialogShow(OnDialogShow onDialogShow) {
        this.onDialogShow = onDialogShow;
    }

    @Override
    public void startPlayLocic() {
        nextCodeTime = CODE_RANGE_TIME;
        super.startPlayLocic();
    }

    @Override
    protected void onProgress(int position, int duration) {
        if (position < nextCodeTime || codeDialog != null) {
            return;
        }
        nextCodeTime += CODE_RANGE_TIME;
        pause();
        codeDialog = new CodeDialog(getContext()) {
            @Override
            public void dismiss() {
                super.dismiss();
                if (codeDialog == this) {
                    codeDialog = null;
                    resume();
                }
            }
        };
        codeDialog.show();
        if (onDialogShow != null) {
            onDialogShow.onDialogShow(codeDialog);
        }
    }
}
