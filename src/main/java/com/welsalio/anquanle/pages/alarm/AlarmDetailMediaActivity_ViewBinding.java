/*
 * Connects AlarmDetailMediaActivity's eight view fields to the views with matching ids, searching
 * the window's decor view when only the activity is given. Each lookup fails with an error naming
 * the field when the id is missing or the view has another type. unbind clears all eight fields
 * and forgets the activity, so a second unbind throws IllegalStateException.
 */
package com.welsalio.anquanle.pages.alarm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalio.anquanle.R;

public class AlarmDetailMediaActivity_ViewBinding implements Unbinder {
  private AlarmDetailMediaActivity target;

  @UiThread
  public AlarmDetailMediaActivity_ViewBinding(AlarmDetailMediaActivity target) {
    // Searches the whole window content, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmDetailMediaActivity_ViewBinding(AlarmDetailMediaActivity target, View source) {
    this.target = target;

    // The third argument only names the field in the error raised when the lookup fails.
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'tvCarNum'", TextView.class);
    target.tvV = Utils.findRequiredViewAsType(source, R.id.v, "field 'tvV'", TextView.class);
    target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.alarm_time, "field 'tvAlarmTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'tvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmDetailMediaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailLayout = null;
    target.videoLayout = null;
    target.contentLayout = null;
    target.tvTitle = null;
    target.tvCarNum = null;
    target.tvV = null;
    target.tvAlarmTime = null;
    target.tvLocation = null;
  }
}
