/*
 * Connects PayTypeActivity's five annotated views to its fields and sends their clicks to its
 * onClick, and undoes both in unbind. The two-argument constructor looks up each id under the
 * source view and fails if it is missing or has the wrong type. It stores each view in the
 * activity field and in a local reference, then sets a debouncing listener that calls
 * target.onClick. unbind can run once: it nulls target and the activity fields and removes every
 * listener. A second call throws IllegalStateException.
 */
package com.welsalio.anquanle.pages.training;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalio.anquanle.R;

public class PayTypeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private PayTypeActivity target;

  /**
   * These references let unbind remove the click listeners after the activity's own fields have
   * been nulled.
   */
  private View viewTitle;
  private View viewMoney;
  private View viewAlipayCheck;
  private View viewWechatCheck;
  private View viewSubmit;

  @UiThread
  public PayTypeActivity_ViewBinding(PayTypeActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeActivity_ViewBinding(final PayTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTitle = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a fast double tap on submit
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onClick'");
    target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    viewMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alipay_check, "field 'btnAlipayCheck' and method 'onClick'");
    target.btnAlipayCheck = Utils.castView(view, R.id.btn_alipay_check, "field 'btnAlipayCheck'", Button.class);
    viewAlipayCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat_check, "field 'btnWechatCheck' and method 'onClick'");
    target.btnWechatCheck = Utils.castView(view, R.id.btn_wechat_check, "field 'btnWechatCheck'", Button.class);
    viewWechatCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeActivity target = this.target;
    // Guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMoney = null;
    target.btnAlipayCheck = null;
    target.btnWechatCheck = null;
    target.btnSubmit = null;

    // Removing each listener drops that listener's reference to the activity.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewMoney.setOnClickListener(null);
    viewMoney = null;
    viewAlipayCheck.setOnClickListener(null);
    viewAlipayCheck = null;
    viewWechatCheck.setOnClickListener(null);
    viewWechatCheck = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
