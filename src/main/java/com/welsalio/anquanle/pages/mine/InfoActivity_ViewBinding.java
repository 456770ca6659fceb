/*
 * Wires the InfoActivity form to its layout. The constructor looks up each required view by id,
 * stores the typed ones in the activity's fields, and gives every clickable view a debounced
 * listener that forwards to target.onClick. A private field keeps each clickable view so unbind
 * can detach its listener later. unbind clears the activity's view fields and those listeners, and
 * a second call throws. Lookups run against the given root, so the activity's content view must
 * already be set.
 */
package com.welsalio.anquanle.pages.mine;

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

public class InfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is also how a repeated unbind is
   * detected.
   */
  private InfoActivity target;

  /**
   * Holds the woman button view only so unbind can remove its click listener; the other view
   * fields below do the same for their views.
   */
  private View viewBtnWoman;

  private View viewBtnMan;

  private View viewRlChooseArea;

  private View viewBtnUploadIdcard;

  private View viewBtnSubmit;

  private View viewRlUploadQuanlification;

  private View viewRlChooseCompany;

  private View viewRlChooseCartype;

  private View viewNavigationBarBtnRight;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    // Uses the window's decor view as the search root, so every id must be present somewhere in
    // the activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view has another type. A layout edit that drops or retypes a view therefore
    // fails here, at bind time, rather than later.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Views that are both a field and a click source are fetched once as a plain View and then
    // cast for the field, so the listener goes on that same instance.
    view = Utils.findRequiredView(source, R.id.btn_woman, "field 'btnWoman' and method 'onClick'");
    target.btnWoman = Utils.castView(view, R.id.btn_woman, "field 'btnWoman'", Button.class);
    viewBtnWoman = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap reaches
    // onClick once; the activity tells the views apart by v's id.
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
    // et_company is bound as a TextView, not an EditText, so the layout view behind it only has to
    // be some TextView.
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", TextView.class);
    target.tvAreaDisplay = Utils.findRequiredViewAsType(source, R.id.tv_area_display, "field 'tvAreaDisplay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_area, "field 'rlChooseArea' and method 'onClick'");
    target.rlChooseArea = Utils.castView(view, R.id.rl_choose_area, "field 'rlChooseArea'", RelativeLayout.class);
    viewRlChooseArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCyzgzUpload = Utils.findRequiredViewAsType(source, R.id.tv_cyzgz_upload, "field 'tvCyzgzUpload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload_idcard, "field 'btnUploadIdcard' and method 'onClick'");
    target.btnUploadIdcard = Utils.castView(view, R.id.btn_upload_idcard, "field 'btnUploadIdcard'", Button.class);
    viewBtnUploadIdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHeadLabel = Utils.findRequiredViewAsType(source, R.id.tv_head_label, "field 'tvHeadLabel'", TextView.class);
    // The field tvCarType is filled from tv_cartype_display; the field name and the id differ, so
    // search by the id when changing the layout.
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_cartype_display, "field 'tvCarType'", TextView.class);
    // These last four views only take clicks. No activity field holds them, so the private field
    // kept here is the binding's only reference for clearing their listeners.
    view = Utils.findRequiredView(source, R.id.rl_upload_quanlification, "method 'onClick'");
    viewRlUploadQuanlification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_company, "method 'onClick'");
    viewRlChooseCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_cartype, "method 'onClick'");
    viewRlChooseCartype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_bar_btn_right, "method 'onClick'");
    viewNavigationBarBtnRight = view;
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
    InfoActivity target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each anonymous listener captures the activity, so leaving it in place would keep the
    // activity reachable from the view. Every listener field is non-null here, because the
    // constructor either set all of them or threw.
    viewBtnWoman.setOnClickListener(null);
    viewBtnWoman = null;
    viewBtnMan.setOnClickListener(null);
    viewBtnMan = null;
    viewRlChooseArea.setOnClickListener(null);
    viewRlChooseArea = null;
    viewBtnUploadIdcard.setOnClickListener(null);
    viewBtnUploadIdcard = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewRlUploadQuanlification.setOnClickListener(null);
    viewRlUploadQuanlification = null;
    viewRlChooseCompany.setOnClickListener(null);
    viewRlChooseCompany = null;
    viewRlChooseCartype.setOnClickListener(null);
    viewRlChooseCartype = null;
    viewNavigationBarBtnRight.setOnClickListener(null);
    viewNavigationBarBtnRight = null;
  }
}
