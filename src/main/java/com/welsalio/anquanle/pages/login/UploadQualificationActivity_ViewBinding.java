/*
 * Binds UploadQualificationActivity's label, image and confirm button from a layout and routes
 * clicks on the image and the button through debounced listeners to target.onClick. It keeps both
 * clickable views so unbind() can detach their listeners, then clears the activity's fields.
 * unbind() may succeed only once.
 */
package com.welsalio.anquanle.pages.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalio.anquanle.R;

public class UploadQualificationActivity_ViewBinding implements Unbinder {
  private UploadQualificationActivity target;

  private View ivQuanlificationView;
  private View btnCompleteView;

  @UiThread
  public UploadQualificationActivity_ViewBinding(UploadQualificationActivity target) {
    // Looks in the window's decor view, so setContentView must run before binding, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadQualificationActivity_ViewBinding(final UploadQualificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvFrontLabel = Utils.findRequiredViewAsType(source, R.id.tv_front_label, "field 'tvFrontLabel'", TextView.class);
    // A missing id fails at once with this description, naming both the field and the handler that
    // need the view.
    view = Utils.findRequiredView(source, R.id.iv_quanlification, "field 'ivQuanlification' and method 'onClick'");
    target.ivQuanlification = Utils.castView(view, R.id.iv_quanlification, "field 'ivQuanlification'", ImageView.class);
    ivQuanlificationView = view;
    // Debouncing drops a click that follows another too closely, so rapid taps on the image or the
    // button reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadQualificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() call throw instead of touching fields that are
    // already cleared.
    this.target = null;

    target.tvFrontLabel = null;
    target.ivQuanlification = null;
    target.btnComplete = null;

    ivQuanlificationView.setOnClickListener(null);
    ivQuanlificationView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
