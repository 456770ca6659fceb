/*
 * Binds the views of a TrainingVideoGSYActivity. Construction looks up each required view in a
 * source view by its resource id and stores it in the matching activity field. unbind clears those
 * fields again. The one-argument constructor uses the window's decor view as the source, so it
 * must run after the activity's content view is set.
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
import com.welsalio.anquanle.util.TrainVideoPlayer;

public class TrainingVideoGSYActivity_ViewBinding implements Unbinder {
  private TrainingVideoGSYActivity target;

  @UiThread
  public TrainingVideoGSYActivity_ViewBinding(TrainingVideoGSYActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingVideoGSYActivity_ViewBinding(TrainingVideoGSYActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type. A
    // layout change therefore fails at bind time instead of leaving a null field.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.m_video, "field 'detailPlayer'", TrainVideoPlayer.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.m_tv_type, "field 'mTvType'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.m_tv_content, "field 'mTvContent'", TextView.class);
    target.mTvChapterNum = Utils.findRequiredViewAsType(source, R.id.m_tv_chapter_num, "field 'mTvChapterNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNetSpeed = Utils.findRequiredViewAsType(source, R.id.net_speed, "field 'mTvNetSpeed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingVideoGSYActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailPlayer = null;
    target.mTvType = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvChapterNum = null;
    target.mRecyclerView = null;
    target.mTvNetSpeed = null;
  }
}
