/*
 * Connects RegisterFaceActivity's image view and complete button to its fields and sends clicks on
 * both to its onClick through debouncing listeners; unbind undoes all of it. The one-argument
 * constructor searches the window's decor view. unbind must run at most once, because a second
 * call finds target already cleared and throws.
 */
package com.welsalio.anquanle.pages.training;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalio.anquanle.R;

@UiThread
public class RegisterFaceActivity_ViewBinding implements Unbinder {
  private RegisterFaceActivity target;

  private View ivQuanlificationView;
  private View btnCompleteView;

  @UiThread
  public RegisterFaceActivity_ViewBinding(RegisterFaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterFaceActivity_ViewBinding(final RegisterFaceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id, and its message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_quanlification, "field 'ivQuanlification' and method 'onClick'");
    target.ivQuanlification = Utils.castView(view, R.id.iv_quanlification, "field 'ivQuanlification'", ImageView.class);
    ivQuanlificationView = view;
    // unbind removes these listeners and nulls the saved views along with the activity's fields,
    // so the views keep no reference to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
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
    RegisterFaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQuanlification = null;
    target.btnComplete = null;

    ivQuanlificationView.setOnClickListener(null);
    ivQuanlificationView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
