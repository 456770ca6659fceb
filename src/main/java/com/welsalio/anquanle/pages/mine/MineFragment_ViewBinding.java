/*
 * Binds the views of MineFragment's layout into its fields, sends clicks from six rows to the
 * fragment's onClick, and undoes all of it in unbind. The constructor looks up each view by id in
 * source, casts it into the target field, keeps the View in a private field and installs a
 * debouncing listener. Later, unbind clears the target fields and detaches those listeners through
 * the kept references. The constructor runs before unbind, and unbind may run only once.
 */
package com.welsalio.anquanle.pages.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalio.anquanle.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null so that a second unbind call throws.
   */
  private MineFragment target;

  /**
   * This and the five View fields below exist only so unbind can detach click listeners; the
   * target's typed fields are nulled separately.
   */
  private View viewUserInfo;

  private View viewCredentials;

  private View viewAbout;

  private View viewMessage;

  private View viewOrder;

  private View viewLoginOut;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, and the quoted text names the field and
    // method in that error, so a layout missing any of these ids fails during binding.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onClick'");
    target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", RelativeLayout.class);
    viewUserInfo = view;
    // Each row forwards to the same target.onClick, so the fragment must tell rows apart by the
    // clicked view; the debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_credentials, "field 'llcredentials' and method 'onClick'");
    target.llcredentials = Utils.castView(view, R.id.ll_credentials, "field 'llcredentials'", RelativeLayout.class);
    viewCredentials = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onClick'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", RelativeLayout.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onClick'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", RelativeLayout.class);
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onClick'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", RelativeLayout.class);
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_out, "field 'llLoginOut' and method 'onClick'");
    target.llLoginOut = Utils.castView(view, R.id.ll_login_out, "field 'llLoginOut'", RelativeLayout.class);
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The user-name text view gets no click listener, so it has no kept View and unbind only nulls
    // its field.
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Copying target to a local and nulling the field first makes a repeated unbind fail fast
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUserInfo = null;
    target.llcredentials = null;
    target.llAbout = null;
    target.llMessage = null;
    target.llOrder = null;
    target.llLoginOut = null;
    target.tvUserInfo = null;

    // Each listener captures target, so clearing it stops the views from holding the fragment
    // after unbind.
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewCredentials.setOnClickListener(null);
    viewCredentials = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
  }
}
