/*
 * Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android), a payment service that no
 * registry here serves: only the members the app calls. No payment can be made through it, so
 * every payment ends unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * The result as the SDK reports it: resultStatus 4000 is a payment that did not go through.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付服务不可用");
        result.put("result", "");
        return result;
    }
}
