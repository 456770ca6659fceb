/*
 * Connects the MyOrderAdapter.ViewHolder fields to the views of an inflated order row, and clears
 * them again later. ButterKnife.bind in that holder's constructor finds this class by the holder's
 * name and runs its constructor, which looks up each id in source. unbind then drops every
 * reference, so the holder no longer keeps the row's views.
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

public class MyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.ViewHolder target;

  @UiThread
  public MyOrderAdapter$ViewHolder_ViewBinding(MyOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type; the quoted
    // field name appears in that error message.
    target.ivDoneLogo = Utils.findRequiredViewAsType(source, R.id.iv_done_logo, "field 'ivDoneLogo'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderLabel = Utils.findRequiredViewAsType(source, R.id.tv_order_label, "field 'tvOrderLabel'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvDateLabel = Utils.findRequiredViewAsType(source, R.id.tv_date_label, "field 'tvDateLabel'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvOrderBelong = Utils.findRequiredViewAsType(source, R.id.tv_order_belong, "field 'tvOrderBelong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDoneLogo = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvOrderLabel = null;
    target.tvOrderNum = null;
    target.tvDateLabel = null;
    target.tvDate = null;
    target.tvOrderBelong = null;
  }
}
