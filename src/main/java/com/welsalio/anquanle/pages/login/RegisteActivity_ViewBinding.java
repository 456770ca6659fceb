/*
 * Connects RegisteActivity to its layout. The constructor finds each view by id, stores it in the
 * matching activity field, and attaches a click listener that forwards to RegisteActivity.onClick.
 * unbind undoes both steps. A binder must be constructed before the activity reads its view
 * fields. unbind works only once: it clears the target first, so a second call throws.
 */
package com.welsalio.anquanle.pages.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalio.anquanle.R;

public class RegisteActivity_ViewBinding implements Unbinder {
  private RegisteActivity target;

  /**
   * Each clickable view is kept here, including the three layouts that have no field on the
   * activity, so unbind can detach its listener.
   */
  private View viewBtnWoman;

  private View viewBtnMan;

  private View viewChooseArea;

  private View viewUploadIdcard;

  private View viewSubmit;

  private View viewUploadQualification;

  private View viewChooseCompany;

  private View viewChooseCartype;

  /**
   * Searches the window's decor view, so any id in the activity's content can be found.
   */
  @UiThread
  public RegisteActivity_ViewBinding(RegisteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteActivity_ViewBinding(final RegisteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type.
    // The quoted text names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // This view is both a field and a click source, so it is looked up once and then cast, stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_woman, "field 'btnWoman' and method 'onClick'");
    target.btnWoman = Utils.castView(view, R.id.btn_woman, "field 'btnWoman'", Button.class);
    viewBtnWoman = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_man, "field 'btnMan' and method 'onClick'");
    target.btnMan = Utils.castView(view, R.id.btn_man, "field 'btnMan'", Button.class);
    viewBtnMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCyzgz = Utils.findRequiredViewAsType(source, R.id.et_cyzgz, "field 'etCyzgz'", EditText.class);
    target.etJszh = Utils.findRequiredViewAsType(source, R.id.et_jszh, "field 'etJszh'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", TextView.class);
    target.tvAreaDisplay = Utils.findRequiredViewAsType(source, R.id.tv_area_display, "field 'tvAreaDisplay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_area, "field 'rlChooseArea' and method 'onClick'");
    target.rlChooseArea = Utils.castView(view, R.id.rl_choose_area, "field 'rlChooseArea'", RelativeLayout.class);
    viewChooseArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCyzgzUpload = Utils.findRequiredViewAsType(source, R.id.tv_cyzgz_upload, "field 'tvCyzgzUpload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload_idcard, "field 'btnUploadIdcard' and method 'onClick'");
    target.btnUploadIdcard = Utils.castView(view, R.id.btn_upload_idcard, "field 'btnUploadIdcard'", Button.class);
    viewUploadIdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHeadLabel = Utils.findRequiredViewAsType(source, R.id.tv_head_label, "field 'tvHeadLabel'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_cartype_display, "field 'tvCarType'", TextView.class);
    // These three layouts are bound only for clicks. The activity has no field for them, so the
    // error text names just the method.
    view = Utils.findRequiredView(source, R.id.rl_upload_quanlification, "method 'onClick'");
    viewUploadQualification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_company, "method 'onClick'");
    viewChooseCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_cartype, "method 'onClick'");
    viewChooseCartype = view;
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
    // The target is read and then cleared before anything else, so a repeated unbind throws
    // instead of clearing fields twice.
    RegisteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding the views after unbinding.
    target.etName = null;
    target.btnWoman = null;
    target.btnMan = null;
    target.etPhone = null;
    target.etCyzgz = null;
    target.etJszh = null;
    target.etIdcard = null;
    target.etCompany = null;
    target.tvAreaDisplay = null;
    target.rlChooseArea = null;
    target.tvCyzgzUpload = null;
    target.btnUploadIdcard = null;
    target.btnSubmit = null;
    target.tvHeadLabel = null;
    target.tvCarType = null;

    // Each listener is removed before its reference is dropped, so the views no longer forward
    // clicks to the activity.
    viewBtnWoman.setOnClickListener(null);
    viewBtnWoman = null;
    viewBtnMan.setOnClickListener(null);
    viewBtnMan = null;
    viewChooseArea.setOnClickListener(null);
    viewChooseArea = null;
    viewUploadIdcard.setOnClickListener(null);
    viewUploadIdcard = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewUploadQualification.setOnClickListener(null);
    viewUploadQualification = null;
    viewChooseCompany.setOnClickListener(null);
    viewChooseCompany = null;
    viewChooseCartype.setOnClickListener(null);
    viewChooseCartype = null;
  }
}
