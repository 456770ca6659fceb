/*
 * Connects a SignHistoryActivity to its tab strip and view pager. The constructor looks up each
 * view by id in a root view and stores it in the activity's field, and unbind clears those fields
 * again; unbind works once only.
 */
package com.welsalio.anquanle.pages.index;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welsalio.anquanle.R;

public class SignHistoryActivity_ViewBinding implements Unbinder {
  private SignHistoryActivity target;

  @UiThread
  public SignHistoryActivity_ViewBinding(SignHistoryActivity target) {
    // With no root given, the search runs over the window's decor view, which holds the activity's
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignHistoryActivity_ViewBinding(SignHistoryActivity target, View source) {
    this.target = target;

    target.tlSignPages = Utils.findRequiredViewAsType(source, R.id.tl_sign_pages, "field 'tlSignPages'", TabLayout.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.m_view_page, "field 'mViewPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlSignPages = null;
    target.mViewPage = null;
  }
}
