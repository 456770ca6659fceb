/*
 * Fills the five text fields of a list-row holder by looking each one up by id in the row view,
 * and empties them again on unbind.
 */
package com.welsalio.anquanle.pages.index;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalio.anquanle.R;

public class SignHistoryFragment$SignAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignHistoryFragment.SignAdapter.ViewHolder target;

  @UiThread
  public SignHistoryFragment$SignAdapter$ViewHolder_ViewBinding(
      SignHistoryFragment.SignAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not a
    // TextView, so the row layout must contain all five ids. The string names the field in that
    // error.
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvAlarmTimes = Utils.findRequiredViewAsType(source, R.id.tv_alarm_times, "field 'tvAlarmTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignHistoryFragment.SignAdapter.ViewHolder target = this.target;
    // The target is cleared first, so a second unbind fails here instead of nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarNum = null;
    target.tvStarttime = null;
    target.tvEndTime = null;
    target.tvDuration = null;
    target.tvAlarmTimes = null;
  }
}
