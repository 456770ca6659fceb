/*
 * Connects ChooseCompanyActivity's view fields and its search-click handler to a root view, and
 * undoes that in unbind. The search background is stored in rlSearchBg and gets a debounced
 * listener that calls onClick. The edit text and the list view are looked up by id and cast to
 * their types. unbind works once; a second call throws because target is already null.
 */
package com.welsalio.anquanle.pages.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsalio.anquanle.R;

public class ChooseCompanyActivity_ViewBinding implements Unbinder {
  private ChooseCompanyActivity target;

  /**
   * Kept so unbind can still detach the click listener after the target's field has been cleared.
   */
  private View viewSearchBg;

  @UiThread
  public ChooseCompanyActivity_ViewBinding(ChooseCompanyActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCompanyActivity_ViewBinding(final ChooseCompanyActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and it appears in the error
    // raised if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.rl_search_bg, "field 'rlSearchBg' and method 'onClick'");
    target.rlSearchBg = Utils.castView(view, R.id.rl_search_bg, "field 'rlSearchBg'", RelativeLayout.class);
    viewSearchBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    target.lvCompanyList = Utils.findRequiredViewAsType(source, R.id.lv_company_list, "field 'lvCompanyList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCompanyActivity target = this.target;
    // Clearing target first marks the binding as spent, which is how a repeated unbind is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchBg = null;
    target.etKey = null;
    target.lvCompanyList = null;

    viewSearchBg.setOnClickListener(null);
    viewSearchBg = null;
  }
}
