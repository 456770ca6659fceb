/*
 * Binds LoginActivity's edit texts and text views by id and routes clicks on the get-code button,
 * the register text and the login view to onViewClicked through debounced listeners. The login
 * view has a listener but no field in the target. As a result, unbind clears five target fields
 * and detaches three listeners. Each clickable view is kept here so its listener can be removed
 * after the target is released.
 */
package com.welsalio.anquanle.pages.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalio.anquanle.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * This view and the two below are held only so unbind can remove their click listeners.
   */
  private View viewLogin;

  private View viewGetVerificationCode;

  private View viewRegister;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised if the id is missing or the view has
    // another type.
    target.mEdtUserID = Utils.findRequiredViewAsType(source, R.id.m_edt_user_ID, "field 'mEdtUserID'", EditText.class);
    target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.m_edt_user_name, "field 'mEdtUserName'", EditText.class);
    target.mEdtVerificationCode = Utils.findRequiredViewAsType(source, R.id.m_edt_verification_code, "field 'mEdtVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_btn_get_verification_code, "field 'mBtnGetVerificationCode' and method 'onViewClicked'");
    target.mBtnGetVerificationCode = Utils.castView(view, R.id.m_btn_get_verification_code, "field 'mBtnGetVerificationCode'", TextView.class);
    viewGetVerificationCode = view;
    // The debouncing listener filters rapid repeat taps before passing the view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Login is looked up only to attach its listener; no target field is set.
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    viewLogin = view;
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
    LoginActivity target = this.target;
    // Clearing target first is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtUserID = null;
    target.mEdtUserName = null;
    target.mEdtVerificationCode = null;
    target.mBtnGetVerificationCode = null;
    target.register = null;

    // Listeners are detached in the same order they were attached: get-code, register, then login.
    viewGetVerificationCode.setOnClickListener(null);
    viewGetVerificationCode = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
