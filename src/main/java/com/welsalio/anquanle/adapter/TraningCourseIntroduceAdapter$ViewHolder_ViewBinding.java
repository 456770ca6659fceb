/*
 * Binds the seven view fields of TraningCourseIntroduceAdapter.ViewHolder to views found by id in
 * one inflated course-introduce row, and nulls them again on unbind. The constructor assigns all
 * fields at once. unbind is allowed a single time, because it clears target first and a repeated
 * call throws.
 */
package com.welsalio.anquanle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalio.anquanle.R;

public class TraningCourseIntroduceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TraningCourseIntroduceAdapter.ViewHolder target;

  /**
   * Every lookup is required: a missing id or a view of the wrong class raises an exception naming
   * the field. Both the num and the value text views must therefore be present, even though the
   * adapter only writes the value views and the chapter number.
   */
  @UiThread
  public TraningCourseIntroduceAdapter$ViewHolder_ViewBinding(
      TraningCourseIntroduceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImgPreview = Utils.findRequiredViewAsType(source, R.id.m_img_preview, "field 'mImgPreview'", ImageView.class);
    target.mTvChapterNum = Utils.findRequiredViewAsType(source, R.id.m_tv_chapter_num, "field 'mTvChapterNum'", TextView.class);
    target.mTvChapterValue = Utils.findRequiredViewAsType(source, R.id.m_tv_chapter_value, "field 'mTvChapterValue'", TextView.class);
    target.mTvPresenterNum = Utils.findRequiredViewAsType(source, R.id.m_tv_presenter_num, "field 'mTvPresenterNum'", TextView.class);
    target.mTvPresenterValue = Utils.findRequiredViewAsType(source, R.id.m_tv_presenter_value, "field 'mTvPresenterValue'", TextView.class);
    target.mTvDurationNum = Utils.findRequiredViewAsType(source, R.id.m_tv_duration_num, "field 'mTvDurationNum'", TextView.class);
    target.mTvDurationValue = Utils.findRequiredViewAsType(source, R.id.m_tv_duration_value, "field 'mTvDurationValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TraningCourseIntroduceAdapter.ViewHolder target = this.target;
    // Nulling target before the fields is what makes a second unbind call detectable and fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPreview = null;
    target.mTvChapterNum = null;
    target.mTvChapterValue = null;
    target.mTvPresenterNum = null;
    target.mTvPresenterValue = null;
    target.mTvDurationNum = null;
    target.mTvDurationValue = null;
  }
}
