/*
 * Binds the five text fields of TraningLearningProgressAdapter.ViewHolder to views found by id in
 * one learning-progress row, and nulls them on unbind. The constructor must run before the holder
 * is filled. unbind works once, because target is cleared first and a later call throws.
 */
package com.welsalio.anquanle.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalio.anquanle.R;

public class TraningLearningProgressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TraningLearningProgressAdapter.ViewHolder target;

  /**
   * Each view is required, and a missing id or a view that is not a TextView throws with the field
   * name.
   */
  @UiThread
  public TraningLearningProgressAdapter$ViewHolder_ViewBinding(
      TraningLearningProgressAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.m_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_course_title, "field 'mTvCourseTitle'", TextView.class);
    target.mTvCourseSection = Utils.findRequiredViewAsType(source, R.id.m_tv_course_section, "field 'mTvCourseSection'", TextView.class);
    target.mTvCourseCredit = Utils.findRequiredViewAsType(source, R.id.m_tv_course_credit, "field 'mTvCourseCredit'", TextView.class);
    target.mTvCourseType = Utils.findRequiredViewAsType(source, R.id.m_tv_course_type, "field 'mTvCourseType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TraningLearningProgressAdapter.ViewHolder target = this.target;
    // Clearing target first lets a repeated unbind be rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvCourseTitle = null;
    target.mTvCourseSection = null;
    target.mTvCourseCredit = null;
    target.mTvCourseType = null;
  }
}
