/*
 * Lists the logged-in driver's certificates. onCreate attaches an adapter over an empty list and
 * then calls loadCredentials, which requests the certificate array for the current user's jsyid.
 * On success the parsed rows replace the adapter's items and the list is redrawn; until then the
 * list stays empty.
 */
package com.welsalio.anquanle.pages.mine;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.adapter.CredentialsAdapter;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.util.RxUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 我的证书：the driver's certificates, fetched with the token as Authorization.
 */
public class CredentialsActivity extends BaseActivity {
    /**
     * Relative path for the generic array endpoint, so the base address comes from the API client.
     */
    private static final String CREDENTIALS_URL = "manager/tjsyxx/api/credentials";

    private CredentialsAdapter credentialsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("我的证书");
        setBackButtonVisible(true);
        // Starting with an empty list lets the ListView be bound before any data arrives.
        credentialsAdapter = new CredentialsAdapter(this, new ArrayList<>());
        ((ListView) findViewById(R.id.lv_list)).setAdapter(credentialsAdapter);
        loadCredentials();
    }

    private void loadCredentials() {
        Map<String, String> params = MyClient.newParams();
        params.put("jsyid", MyClient.getUser().getJsyid());
        // The token is its own argument here and is not put into params, unlike the other requests
        // in these screens.
        MyClient.getInstance().Api().getCommonArrayService(CREDENTIALS_URL, MyClient.getToken(), params)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<JSONArray>(this) {
                    @Override
                    public void onSuccess(JSONArray credentials) {
                        // Each array element becomes one JSONObject row, and the new list replaces
                        // whatever was shown before.
                        credentialsAdapter.setItemList(credentials.toJavaList(JSONObject.class));
                        credentialsAdapter.notifyDataSetChanged();
                    }
                });
    }
}
