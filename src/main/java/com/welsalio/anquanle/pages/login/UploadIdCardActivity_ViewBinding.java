/*
 * Binds UploadIdCardActivity's annotated fields and its click handler to views in a layout. The
 * constructor looks up each required view by id, casts it into the activity's field, and gives the
 * three clickable views a debounced listener that forwards to target.onClick. It keeps those three
 * views so unbind() can detach their listeners, and it nulls the activity's fields. unbind() may
 * succeed only once; a second call throws.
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

public class UploadIdCardActivity_ViewBinding implements Unbinder {
  private UploadIdCardActivity target;

  private View ivFrontView;
  private View ivBackView;
  private View btnFrontUploadView;

  @UiThread
  public UploadIdCardActivity_ViewBinding(UploadIdCardActivity target) {
    // Searches the whole window's decor view, so the content view must already be set; onCreate
    // calls setContentView before ButterKnife.bind for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadIdCardActivity_ViewBinding(final UploadIdCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvFrontLabel = Utils.findRequiredViewAsType(source, R.id.tv_front_label, "field 'tvFrontLabel'", TextView.class);
    // Fails with the given description if the id is absent from the layout, naming both the field
    // and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onClick'");
    target.ivFront = Utils.castView(view, R.id.iv_front, "field 'ivFront'", ImageView.class);
    ivFrontView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, so a
    // double tap cannot, for example, finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBackLabel = Utils.findRequiredViewAsType(source, R.id.tv_back_label, "field 'tvBackLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The button gets no separate findRequiredViewAsType call because the same lookup serves both
    // the field and the click binding.
    view = Utils.findRequiredView(source, R.id.btn_front_upload, "field 'btnFrontUpload' and method 'onClick'");
    target.btnFrontUpload = Utils.castView(view, R.id.btn_front_upload, "field 'btnFrontUpload'", Button.class);
    btnFrontUploadView = view;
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
    UploadIdCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind() hit the exception above.
    this.target = null;

    target.tvFrontLabel = null;
    target.ivFront = null;
    target.tvBackLabel = null;
    target.ivBack = null;
    target.btnFrontUpload = null;

    // Listeners are removed so the views stop holding references back to the activity through the
    // anonymous classes.
    ivFrontView.setOnClickListener(null);
    ivFrontView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnFrontUploadView.setOnClickListener(null);
    btnFrontUploadView = null;
  }
}
