/*
 * Looks up the list view and refresh layout of AlarmListActivity by id and stores them in its
 * fields, then clears them again on unbind.
 */
package com.welsalio.anquanle.pages.alarm;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welsalio.anquanle.R;

public class AlarmListActivity_ViewBinding implements Unbinder {
  private AlarmListActivity target;

  @UiThread
  public AlarmListActivity_ViewBinding(AlarmListActivity target) {
    // With only an activity, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmListActivity_ViewBinding(AlarmListActivity target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view has another type.
    target.lvAlarmList = Utils.findRequiredViewAsType(source, R.id.lv_alarm_list, "field 'lvAlarmList'", ListView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
  }

  /**
   * Drops the view references so the activity no longer holds them.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlarmListActivity target = this.target;
    // A second unbind fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAlarmList = null;
    target.srlRefresh = null;
  }
}
