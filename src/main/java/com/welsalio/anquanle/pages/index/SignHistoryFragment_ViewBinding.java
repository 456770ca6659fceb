/*
 * Connects the fragment's summary texts, record list and refresh layout to the views of its
 * inflated layout by id, and clears them on unbind. The fragment binds before starting its
 * requests, so these fields are set when it first uses them.
 */
package com.welsalio.anquanle.pages.index;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welsalio.anquanle.R;

public class SignHistoryFragment_ViewBinding implements Unbinder {
  private SignHistoryFragment target;

  @UiThread
  public SignHistoryFragment_ViewBinding(SignHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type. So a layout lacking
    // any of these seven ids fails at bind time, not later as a null field.
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvAlarmCount = Utils.findRequiredViewAsType(source, R.id.tv_alarm_count, "field 'tvAlarmCount'", TextView.class);
    target.tvAlarmTimes = Utils.findRequiredViewAsType(source, R.id.tv_alarm_times, "field 'tvAlarmTimes'", TextView.class);
    target.lvSignList = Utils.findRequiredViewAsType(source, R.id.lv_sign_list, "field 'lvSignList'", ListView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvLengend = Utils.findRequiredViewAsType(source, R.id.tv_lengend, "field 'tvLengend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignHistoryFragment target = this.target;
    // The saved target is nulled before the fields, so a repeated unbind throws instead of
    // clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalCount = null;
    target.tvAlarmCount = null;
    target.tvAlarmTimes = null;
    target.lvSignList = null;
    target.srlRefresh = null;
    target.tvTotal = null;
    target.tvLengend = null;
  }
}
