/*
 * Attaches debounced click listeners to PhoneRegisterActivity's get-code and submit buttons; both
 * call onViewClicked with the clicked view, and unbind removes them. No target fields are set, so
 * the two stored views exist only so their listeners can be detached. Calling unbind a second time
 * throws IllegalStateException.
 */
package com.welsalio.anquanle.pages.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalio.anquanle.R;

public class PhoneRegisterActivity_ViewBinding implements Unbinder {
  private PhoneRegisterActivity target;

  private View viewGetVerificationCode;

  private View viewSubmit;

  @UiThread
  public PhoneRegisterActivity_ViewBinding(PhoneRegisterActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRegisterActivity_ViewBinding(final PhoneRegisterActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the method description if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.m_btn_get_verification_code, "method 'onViewClicked'");
    viewGetVerificationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Submit gets its own debounced listener, so its taps are filtered separately from the
    // get-code button's.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRegisterActivity target = this.target;
    // target being null means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are kept until here only so their listeners can be cleared along with the references.
    viewGetVerificationCode.setOnClickListener(null);
    viewGetVerificationCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
