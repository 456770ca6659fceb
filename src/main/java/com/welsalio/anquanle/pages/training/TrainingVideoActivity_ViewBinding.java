/*
 * Binds the six annotated view fields of TrainingVideoActivity to views looked up by id, and later
 * clears them. Each lookup requires the view to exist and match the field's type. The unbind step
 * can run only once per binding instance.
 */
package com.welsalio.anquanle.pages.training;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalio.anquanle.R;
import com.welsalio.anquanle.jcvideoplayer_lib.JCVideoPlayerStandard;

public class TrainingVideoActivity_ViewBinding implements Unbinder {
  private TrainingVideoActivity target;

  @UiThread
  public TrainingVideoActivity_ViewBinding(TrainingVideoActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingVideoActivity_ViewBinding(TrainingVideoActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when a view is missing or has the wrong
    // type.
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.m_video, "field 'mVideo'", JCVideoPlayerStandard.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.m_tv_type, "field 'mTvType'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.m_tv_content, "field 'mTvContent'", TextView.class);
    target.mTvChapterNum = Utils.findRequiredViewAsType(source, R.id.m_tv_chapter_num, "field 'mTvChapterNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingVideoActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideo = null;
    target.mTvType = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvChapterNum = null;
    target.mRecyclerView = null;
  }
}
