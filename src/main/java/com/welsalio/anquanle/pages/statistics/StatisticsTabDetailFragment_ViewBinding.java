/*
 * Binds the five chart and text views of a StatisticsTabDetailFragment and routes clicks on the
 * detail button to onViewClicked. unbind reverses both the field assignments and the click
 * listener. The button view is kept in a field so that unbind can detach its listener.
 */
package com.welsalio.anquanle.pages.statistics;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.welsalio.anquanle.R;

public class StatisticsTabDetailFragment_ViewBinding implements Unbinder {
  private StatisticsTabDetailFragment target;

  /**
   * Held only so that unbind can remove the click listener later.
   */
  private View btnAlarmDetailView;

  @UiThread
  public StatisticsTabDetailFragment_ViewBinding(final StatisticsTabDetailFragment target,
      View source) {
    this.target = target;

    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.pieChart_text = Utils.findRequiredViewAsType(source, R.id.pie_chart_text, "field 'pieChart_text'", TextView.class);
    target.lineChart_text = Utils.findRequiredViewAsType(source, R.id.line_chart_text, "field 'lineChart_text'", TextView.class);
    target.tvSologan = Utils.findRequiredViewAsType(source, R.id.tv_sologan, "field 'tvSologan'", TextView.class);
    View view;
    // Throws if the layout has no btn_alarm_detail view.
    view = Utils.findRequiredView(source, R.id.btn_alarm_detail, "method 'onViewClicked'");
    btnAlarmDetailView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one already handled, so the
    // detail screen is not opened twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsTabDetailFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.lineChart = null;
    target.pieChart_text = null;
    target.lineChart_text = null;
    target.tvSologan = null;

    // Removing the listener drops its captured reference to the fragment, so the view no longer
    // keeps it reachable.
    btnAlarmDetailView.setOnClickListener(null);
    btnAlarmDetailView = null;
  }
}
