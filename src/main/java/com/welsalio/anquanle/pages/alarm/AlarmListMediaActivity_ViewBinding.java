/*
 * Looks up the list view and refresh layout of AlarmListMediaActivity by id and stores them in its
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

public class AlarmListMediaActivity_ViewBinding implements Unbinder {
  private AlarmListMediaActivity target;

  @UiThread
  public AlarmListMediaActivity_ViewBinding(AlarmListMediaActivity target) {
    // Uses the activity window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmListMediaActivity_ViewBinding(AlarmListMediaActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the inflated layout or the view has a different type.
    target.lvAlarmList = Utils.findRequiredViewAsType(source, R.id.lv_alarm_list, "field 'lvAlarmList'", ListView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
  }

  /**
   * Releases the view references once the activity's views are no longer needed.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlarmListMediaActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAlarmList = null;
    target.srlRefresh = null;
  }
}
