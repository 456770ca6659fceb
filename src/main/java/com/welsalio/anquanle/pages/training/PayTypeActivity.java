/*
 * Lets the user pick WeChat or Alipay to pay for one course, then starts that payment. onCreate
 * binds the views, and initData reads the course price, name and id from the launching Intent and
 * shows the name and price. setPayType keeps payType at -1, 0 or 1 and keeps the matching button
 * selected. Submit needs a method to be chosen. It posts the token and course id to that method's
 * order endpoint, then passes the returned order to the WeChat or Alipay payment helper.
 */
package com.welsalio.anquanle.pages.training;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.alipay.AlipayUtil;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.net.HttpException;
import com.welsalio.anquanle.util.PopUtil;
import com.welsalio.anquanle.util.RxUtil;
import com.welsalio.anquanle.wxapi.WXPay;

import java.util.HashMap;
import java.util.Map;

public class PayTypeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_alipay_check)
    Button btnAlipayCheck;
    @BindView(R.id.btn_wechat_check)
    Button btnWechatCheck;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Course price; stays null when the Intent has no extras. It is used only for display, never
     * sent with the order.
     */
    private Double kcjg;

    /**
     * Course id sent as "kcid" in both order requests; null if the activity was started without
     * extras.
     */
    private String kcid;
    private String kcmc;


    /**
     * -1 means no method is chosen. Only setPayType writes it, and the submit branch reads it.
     */
    private int payType = -1; // 0-微信，1-支付宝


    private String TAG = PayTypeActivity.class.getName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytype);
        // Binding must come before initData, because initData writes to tvTitle and tvMoney.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getDouble yields 0.0 when the key is absent. Double formatting means a price of 12
            // shows as "￥12.0".
            kcjg = bundle.getDouble("kcjg");
            kcmc = bundle.getString("kcmc");
            kcid = bundle.getString("kcid");
            tvTitle.setText(kcmc);
            tvMoney.setText("￥" + kcjg);
        }
    }

    private void initView() {
        setTitle("选择支付方式");
        setBackButtonVisible(true);
    }

    /**
     * tv_title and tv_money are registered too, but the switch has no case for them, so tapping
     * them does nothing.
     */
    @OnClick({R.id.tv_title, R.id.tv_money, R.id.btn_alipay_check, R.id.btn_wechat_check, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_wechat_check:
                setPayType(0, view);
                break;
            case R.id.btn_alipay_check:
                setPayType(1, view);
                break;
            case R.id.btn_submit:
                // With no method chosen, only the alert is shown and no order request is made.
                if (payType == -1) {
                    PopUtil.showAlertDialog(this, R.string.pay_tip, R.string.pay_no_pay_choose);
                } else {
                    // Both order endpoints get the same map: the session token plus the course id.
                    String token = MyClient.getToken();
                    Map<String, String> map = new HashMap<>();
                    map.put("token", token);
                    map.put("kcid", kcid);
                    if (payType == 0) {
                        MyClient.getInstance().Api().generateWxOrder(map)
                                .map(RxUtil.<JSONObject>handleHttpResult())
                                .compose(RxUtil.<JSONObject>setThread())
                                .subscribe(new HttpCallback<JSONObject>(this) {
                                    @Override
                                    public void onSuccess(JSONObject result) {

                                        Log.e(TAG, "onSuccess: " + result);

                                        // The payment starts only when the response has a
                                        // prepayid. Otherwise the result is just logged and the
                                        // screen stays as it is.
                                        if (result.containsKey("prepayid")) {

                                            // The whole response object is serialized and handed
                                            // to WXPay.doPay as its order string.
                                            String string = result.toString();


                                            // WXPay is initialized on every submit, right before
                                            // getInstance is used.
                                            WXPay.init(getApplicationContext(), "YOUR_WECHAT_APP_ID");
                                            WXPay.getInstance().doPay(string, new WXPay.WXPayResultCallBack() {
                                                @Override
                                                public void onSuccess() {
                                                    // Only a successful WeChat payment closes this
                                                    // screen; an error or a cancel leaves it open so the
                                                    // user can retry.
                                                    finish();
                                                }

                                                @Override
                                                public void onError(int error_code) {

                                                    Log.e(TAG, "onError: " + error_code);

                                                    // Codes 1 to 3 each get a toast; any other code is
                                                    // only logged.
                                                    switch (error_code) {
                                                        case 1:
                                                            Toast.makeText(getApplication(), "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                                                            break;
                                                        case 2:
                                                            Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
                                                            break;
                                                        case 3:
                                                            Toast.makeText(getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
                                                            break;
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {
                                                    Toast.makeText(getApplication(), "支付已取消", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    }
                                });
                    } else if (payType == 1) {
                        MyClient.getInstance().Api().creatAlipayOrder(map)
                                .map(RxUtil.<JSONObject>handleHttpResult())
                                .compose(RxUtil.<JSONObject>setThread())
                                .subscribe(new HttpCallback<JSONObject>(this) {
                                    @Override
                                    public void onSuccess(JSONObject result) {
                                        // A missing orderString becomes an empty string, so payV2
                                        // never receives null.
                                        String orderString = result.getString("orderString") == null ? "" : result.getString("orderString");
                                        new AlipayUtil(PayTypeActivity.this).payV2(orderString);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Delegates to HttpCallback's own error handling first.
                                        super.onError(e);
                                        if (e instanceof HttpException) {
                                            HttpException httpException = (HttpException) e;
                                        }
                                    }
                                });


                    }
                }
                break;
        }
    }

    /**
     * Clears both buttons, then toggles. With payType 0, tapping WeChat again leaves both cleared
     * and payType -1. Tapping Alipay then sets payType 1 and selects only the Alipay button.
     */
    private void setPayType(int type, View checkView) {
        btnAlipayCheck.setSelected(false);
        btnWechatCheck.setSelected(false);
        if (payType != type) {
            payType = type;
            checkView.setSelected(true);
        } else {
            payType = -1;
        }
    }
}
