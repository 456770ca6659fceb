/*
 * Lists the driver's course orders. onCreate sets up the screen and calls loadOrders. loadOrders
 * sends the token and the current user's jsyid and, on success, sets a new MyOrderAdapter over the
 * returned order list. Before the response arrives, the list has no adapter.
 */
package com.welsalio.anquanle.pages.training;

import android.os.Bundle;
import android.widget.ListView;

import com.welsalio.anquanle.R;
import com.welsalio.anquanle.adapter.MyOrderAdapter;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.entity.OrderNewCallbackEntity;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.util.RxUtil;

import java.util.Map;

/**
 * 我的订单：the driver's course orders.
 */
public class MyOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same generic list layout as the certificates screen.
        setContentView(R.layout.activity_list);
        setTitle("我的订单");
        setBackButtonVisible(true);
        loadOrders();
    }

    private void loadOrders() {
        Map<String, String> params = MyClient.newParams();
        params.put("token", MyClient.getToken());
        params.put("jsyid", MyClient.getUser().getJsyid());
        MyClient.getInstance().Api().getMyOrder(params)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<OrderNewCallbackEntity>(this) {
                    @Override
                    public void onSuccess(OrderNewCallbackEntity orders) {
                        ((ListView) findViewById(R.id.lv_list)).setAdapter(new MyOrderAdapter(MyOrderActivity.this, orders.getList()));
                    }
                });
    }
}
