/*
 * Binds the content container of WrangQuesActivity. The constructor finds it as a required
 * LinearLayout in the source view and stores it on the activity. unbind clears it and throws if
 * called twice.
 */
package com.welsalio.anquanle.pages.training;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalio.anquanle.R;

public class WrangQuesActivity_ViewBinding implements Unbinder {
  private WrangQuesActivity target;

  @UiThread
  public WrangQuesActivity_ViewBinding(WrangQuesActivity target) {
    // This reads the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrangQuesActivity_ViewBinding(WrangQuesActivity target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.m_content_view, "field 'mContentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrangQuesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
  }
}
