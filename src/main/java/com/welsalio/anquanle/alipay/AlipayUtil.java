/*
 * Pays an order string through the Alipay SDK and reports the outcome as a toast. payV2 runs the
 * blocking PayTask call on an IO thread and passes its result map to showResult on the main
 * thread. There the resultStatus value picks the message, and only a paid order finishes the
 * activity given to the constructor.
 */
package com.welsalio.anquanle.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.welsalio.anquanle.util.PopUtil;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 支付宝支付：pays the server's order string through the Alipay SDK off the main thread and shows
 * the outcome; a paid order closes the payment screen.
 */
public class AlipayUtil {
    private static final String PAID = "9000";
    private static final String CANCELLED = "6001";

    private final Activity activity;

    public AlipayUtil(Activity activity) {
        this.activity = activity;
    }

    public void payV2(String orderString) {
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderString, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showResult, e -> PopUtil.showToast("支付失败"));
    }

    private void showResult(Map<String, String> result) {
        // A missing resultStatus matches neither constant and falls through to the failure toast,
        // as does any other status value.
        String status = result.get("resultStatus");
        if (PAID.equals(status)) {
            PopUtil.showToast("支付成功");
            activity.finish();
        } else if (CANCELLED.equals(status)) {
            PopUtil.showToast("支付已取消");
        } else {
            PopUtil.showToast("支付失败");
        }
    }
}
