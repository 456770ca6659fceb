/*
 * Binds views from an inflated layout into IndexFragment's fields, sends taps on five of them to
 * the fragment's onClick, and undoes both in unbind. The constructor looks up each view by id in
 * source, casts it to the field's type and stores it on the target. The five clickable views are
 * also kept in this object's own fields, so unbind can remove their listeners after it clears the
 * target's fields. The constructor must run before the fragment uses any bound field, and unbind
 * may be called only once.
 */
package com.welsalio.anquanle.pages.index;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.welsalio.anquanle.R;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null means the bindings have already been
   * cleared.
   */
  private IndexFragment target;

  /**
   * The five view fields below are separate from the fragment's fields because two of them
   * (rl_sign_month and rl_call_view) have no field on the fragment, and unbind needs every
   * clickable view to remove its listener.
   */
  private View rlAlarmView;

  private View mBtnSignView;

  private View mBtnUnsignView;

  private View rlSignMonthView;

  private View rlCallViewView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if source has no view with this id, so a layout
    // without rl_alarm stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_alarm, "field 'rlAlarm' and method 'onClick'");
    target.rlAlarm = Utils.castView(view, R.id.rl_alarm, "field 'rlAlarm'", RelativeLayout.class);
    rlAlarmView = view;
    // All five listeners call the same target.onClick, which has to tell the views apart by the
    // clicked view; DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; a view of the wrong class
    // fails with the field name in the message.
    target.rlSign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.m_btn_sign, "field 'mBtnSign' and method 'onClick'");
    target.mBtnSign = Utils.castView(view, R.id.m_btn_sign, "field 'mBtnSign'", Button.class);
    mBtnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_unsign, "field 'mBtnUnsign' and method 'onClick'");
    target.mBtnUnsign = Utils.castView(view, R.id.m_btn_unsign, "field 'mBtnUnsign'", Button.class);
    mBtnUnsignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLengend1 = Utils.findRequiredViewAsType(source, R.id.tv_lengend1, "field 'tvLengend1'", TextView.class);
    target.tvLengend2 = Utils.findRequiredViewAsType(source, R.id.tv_lengend2, "field 'tvLengend2'", TextView.class);
    target.tvLengend3 = Utils.findRequiredViewAsType(source, R.id.tv_lengend3, "field 'tvLengend3'", TextView.class);
    target.tvLengend4 = Utils.findRequiredViewAsType(source, R.id.tv_lengend4, "field 'tvLengend4'", TextView.class);
    target.tvLengend5 = Utils.findRequiredViewAsType(source, R.id.tv_lengend5, "field 'tvLengend5'", TextView.class);
    // Each llLengendN field takes the LinearLayout whose id is tv_lengendN_legend, not the
    // TextView tv_lengendN bound above it.
    target.llLengend1 = Utils.findRequiredViewAsType(source, R.id.tv_lengend1_legend, "field 'llLengend1'", LinearLayout.class);
    target.llLengend2 = Utils.findRequiredViewAsType(source, R.id.tv_lengend2_legend, "field 'llLengend2'", LinearLayout.class);
    target.llLengend3 = Utils.findRequiredViewAsType(source, R.id.tv_lengend3_legend, "field 'llLengend3'", LinearLayout.class);
    target.llLengend4 = Utils.findRequiredViewAsType(source, R.id.tv_lengend4_legend, "field 'llLengend4'", LinearLayout.class);
    target.llLengend5 = Utils.findRequiredViewAsType(source, R.id.tv_lengend5_legend, "field 'llLengend5'", LinearLayout.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    target.ivLevelPrice = Utils.findRequiredViewAsType(source, R.id.iv_level_price, "field 'ivLevelPrice'", ImageView.class);
    target.tvLevelTip = Utils.findRequiredViewAsType(source, R.id.tv_level_tip, "field 'tvLevelTip'", TextView.class);
    target.tvStudyResult = Utils.findRequiredViewAsType(source, R.id.tv_study_result, "field 'tvStudyResult'", TextView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.gridViewFunction = Utils.findRequiredViewAsType(source, R.id.grid_function, "field 'gridViewFunction'", GridView.class);
    // This view and rl_call_view are only click targets: the fragment has no field for them, so
    // the binding's own field is the only reference unbind can use to remove their listeners.
    view = Utils.findRequiredView(source, R.id.rl_sign_month, "method 'onClick'");
    rlSignMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call_view, "method 'onClick'");
    rlCallViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target and then clears it, so a second call finds null and throws instead of
    // clearing the fields again.
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references to its views lets those views be collected while the
    // fragment object itself lives on.
    target.rlAlarm = null;
    target.rlSign = null;
    target.mBtnSign = null;
    target.mBtnUnsign = null;
    target.pieChart = null;
    target.lineChart = null;
    target.tvCarNum = null;
    target.tvLocation = null;
    target.tvUserName = null;
    target.tvLengend1 = null;
    target.tvLengend2 = null;
    target.tvLengend3 = null;
    target.tvLengend4 = null;
    target.tvLengend5 = null;
    target.llLengend1 = null;
    target.llLengend2 = null;
    target.llLengend3 = null;
    target.llLengend4 = null;
    target.llLengend5 = null;
    target.tvCourseCount = null;
    target.ivLevelPrice = null;
    target.tvLevelTip = null;
    target.tvStudyResult = null;
    target.imgLevel = null;
    target.gridViewFunction = null;

    // The listeners are removed too, because each one captures target and would otherwise keep the
    // fragment reachable from its views.
    rlAlarmView.setOnClickListener(null);
    rlAlarmView = null;
    mBtnSignView.setOnClickListener(null);
    mBtnSignView = null;
    mBtnUnsignView.setOnClickListener(null);
    mBtnUnsignView = null;
    rlSignMonthView.setOnClickListener(null);
    rlSignMonthView = null;
    rlCallViewView.setOnClickListener(null);
    rlCallViewView = null;
  }
}
