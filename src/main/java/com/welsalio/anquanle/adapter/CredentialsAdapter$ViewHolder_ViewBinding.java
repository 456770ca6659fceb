/*
 * Binds the nine child views of a credential card into a CredentialsAdapter.ViewHolder by resource
 * id, and releases them again on unbind. The constructor fills every field in one pass. Each
 * lookup throws if its id is absent from source or the view found there has a different type, so a
 * layout missing any of these views fails at bind time rather than later.
 */
package com.welsalio.anquanle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsalio.anquanle.R;

public class CredentialsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CredentialsAdapter.ViewHolder target;

  @UiThread
  public CredentialsAdapter$ViewHolder_ViewBinding(CredentialsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The ids imageView2, then textView through textView8, map in order to avatar, title, bottom
    // note and info1 to info6.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'avatarView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'titleView'", TextView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'bottomView'", TextView.class);
    target.info1 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'info1'", TextView.class);
    target.info2 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'info2'", TextView.class);
    target.info3 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'info3'", TextView.class);
    target.info4 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'info4'", TextView.class);
    target.info5 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'info5'", TextView.class);
    target.info6 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'info6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CredentialsAdapter.ViewHolder target = this.target;
    // The target field doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the card's views.
    target.avatarView = null;
    target.titleView = null;
    target.bottomView = null;
    target.info1 = null;
    target.info2 = null;
    target.info3 = null;
    target.info4 = null;
    target.info5 = null;
    target.info6 = null;
  }
}
