/*
 * Wraps the WeChat open SDK for payment. init creates one API object registered for the app id,
 * getInstance hands it out, and doPay turns the server's order JSON into a PayReq and sends it.
 * init must run before getInstance, which returns null otherwise. doPay reports only errors
 * through the callback.
 */
package com.welsalio.anquanle.wxapi;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：hands the server's order to WeChat. Errors come back as 1 (WeChat missing or too old),
 * 2 (bad order parameters) and 3 (WeChat refused the payment).
 */
public class WXPay {
    private static WXPay instance;
    private final IWXAPI api;

    private WXPay(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
    }

    /**
     * Only the first call builds the instance; later calls keep the first app id.
     */
    public static void init(Context context, String appId) {
        if (instance == null) {
            instance = new WXPay(context, appId);
        }
    }

    public static WXPay getInstance() {
        return instance;
    }

    /**
     * payParams is the order JSON: appid, partnerid, prepayid, package, noncestr, timestamp, sign.
     */
    public void doPay(String payParams, WXPayResultCallBack callback) {
        // Checked before parsing, so error 1 wins even when the order is also bad.
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            callback.onError(1);
            return;
        }
        JSONObject params = JSON.parseObject(payParams);
        PayReq req = new PayReq();
        req.appId = params.getString("appid");
        req.partnerId = params.getString("partnerid");
        req.prepayId = params.getString("prepayid");
        req.packageValue = params.getString("package");
        req.nonceStr = params.getString("noncestr");
        req.timeStamp = params.getString("timestamp");
        req.sign = params.getString("sign");
        // Failing checkArgs gives 2 and a send the API refuses gives 3. An accepted send calls
        // nothing on the callback here.
        if (!req.checkArgs()) {
            callback.onError(2);
        } else if (!api.sendReq(req)) {
            callback.onError(3);
        }
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
