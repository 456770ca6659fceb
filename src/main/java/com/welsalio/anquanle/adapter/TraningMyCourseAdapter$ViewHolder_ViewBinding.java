/*
 * Binds the five view fields of TraningMyCourseAdapter.ViewHolder to views found by id in one
 * my-course row, and nulls them on unbind. All fields are set in the constructor. A second unbind
 * throws, because the first one clears target.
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

public class TraningMyCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TraningMyCourseAdapter.ViewHolder target;

  /**
   * Each lookup is required and throws with the field's name if the id is missing or the view has
   * another class.
   */
  @UiThread
  public TraningMyCourseAdapter$ViewHolder_ViewBinding(TraningMyCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImgPreview = Utils.findRequiredViewAsType(source, R.id.m_img_preview, "field 'mImgPreview'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDateNum = Utils.findRequiredViewAsType(source, R.id.m_tv_date_num, "field 'mTvDateNum'", TextView.class);
    target.mTvDateValue = Utils.findRequiredViewAsType(source, R.id.m_tv_date_value, "field 'mTvDateValue'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.m_tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TraningMyCourseAdapter.ViewHolder target = this.target;
    // target is dropped before the fields so that a repeated unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPreview = null;
    target.mTvTitle = null;
    target.mTvDateNum = null;
    target.mTvDateValue = null;
    target.mTvContent = null;
  }
}
