package com.welsalio.anquanle.pages.training;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * Tencent's X5 WebView, as the courseware screen names it.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }
}
