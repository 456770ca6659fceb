/*
 * Binds the seven view fields of TraningCourseAdapter.ViewHolder to views looked up by id in one
 * inflated row, and releases them again in unbind. The constructor fills every field before the
 * holder is used. unbind clears them and may run only once, because it first drops target and a
 * second call finds it null and throws.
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

public class TraningCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TraningCourseAdapter.ViewHolder target;

  /**
   * Each lookup throws with the quoted field name if source has no view with that id or the view
   * is of another class, so the row layout must hold all seven ids.
   */
  @UiThread
  public TraningCourseAdapter$ViewHolder_ViewBinding(TraningCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.m_iv, "field 'mIv'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.m_tv_content, "field 'mTvContent'", TextView.class);
    target.mTvIsOpen = Utils.findRequiredViewAsType(source, R.id.m_tv_is_open, "field 'mTvIsOpen'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.m_tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.m_tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mImgHasBuy = Utils.findRequiredViewAsType(source, R.id.m_img_has_buy, "field 'mImgHasBuy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TraningCourseAdapter.ViewHolder target = this.target;
    // target is cleared before the fields so that any later unbind call fails here rather than
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvIsOpen = null;
    target.mTvPrice = null;
    target.mTvEndTime = null;
    target.mImgHasBuy = null;
  }
}
