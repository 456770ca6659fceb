/*
 * Wraps a BaseDialog shown at the end of a video, with buttons to close, defer, or start
 * answering. Clicks come back to onItemClick. Starting to answer opens TopicActivity with the kcid
 * and xjh given to the constructor. Every button also dismisses the dialog.
 */
package com.welsalio.anquanle.pages.training;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welsalio.anquanle.R;
import com.welsalio.anquanle.view.BaseDialog;

/**
 * 类作用描述：掌握视频结束后dialog
 */

public class VideoEndDialog implements BaseDialog.OnItemClickListener {

    private Context mContext;

    /**
     * 以下参数表示开启答题
     */
    private String kcid;
    private String xjh;

    private int[] listenerIDs;
    private BaseDialog baseDialog;

    public VideoEndDialog(Context context, String kcid, String xjh) {
        mContext = context;
        this.kcid = kcid;
        this.xjh = xjh;

        // These ids are handed to BaseDialog with this object as its listener. onItemClick acts
        // only on these three ids, so a new button must be added both here and there.
        listenerIDs = new int[]{R.id.m_btn_close, R.id.m_btn_start_answer, R.id.m_btn_next_time};

        baseDialog = new BaseDialog(context, R.layout.dialog_video_end, listenerIDs);
        baseDialog.setOnItemClickListener(this);
    }

    public void show() {
        baseDialog.show();
    }

    public void dismiss() {
        if (baseDialog != null) {
            baseDialog.dismiss();
            // Clearing the reference makes later dismiss calls do nothing. show uses baseDialog,
            // though, so it is only usable before the first dismiss.
            baseDialog = null;
        }
    }

    @Override
    public void onItemClick(BaseDialog dialog, View view) {
        switch (view.getId()) {
            case R.id.m_btn_close:
                dismiss();
                break;
            case R.id.m_btn_next_time:
                dismiss();
                break;
            case R.id.m_btn_start_answer:
                // The extras carry the two strings from the constructor unchanged, even when they
                // are null.
                Intent intent = new Intent(mContext, TopicActivity.class);
                intent.putExtra("kcid", kcid);
                intent.putExtra("xjh", xjh);
                mContext.startActivity(intent);

                dismiss();
                break;
        }
    }

}
