/*
 * Binds AlarmFilterFragment's two choice buttons in the given view and routes their clicks to the
 * fragment's onClick through DebouncingOnClickListener, which drops a click that follows another
 * too soon. Each button view is kept so that unbind can remove its listener as well as clear the
 * fragment's fields. A second unbind throws IllegalStateException.
 */
package com.welsalio.anquanle.pages.alarm;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalio.anquanle.R;

public class AlarmFilterFragment_ViewBinding implements Unbinder {
  private AlarmFilterFragment target;

  private View carNumClickView;
  private View typeClickView;

  @UiThread
  public AlarmFilterFragment_ViewBinding(final AlarmFilterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming both the field and onClick if the id is absent;
    // castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_choose_carnum, "field 'btnChooseCarnum' and method 'onClick'");
    target.btnChooseCarnum = Utils.castView(view, R.id.btn_choose_carnum, "field 'btnChooseCarnum'", Button.class);
    carNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons call the same onClick, and the fragment tells them apart by view id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_type, "field 'btnChooseType' and method 'onClick'");
    target.btnChooseType = Utils.castView(view, R.id.btn_choose_type, "field 'btnChooseType'", Button.class);
    typeClickView = view;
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
    AlarmFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChooseCarnum = null;
    target.btnChooseType = null;

    // Removing the listeners stops clicks from reaching the fragment after unbind.
    carNumClickView.setOnClickListener(null);
    carNumClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
  }
}
