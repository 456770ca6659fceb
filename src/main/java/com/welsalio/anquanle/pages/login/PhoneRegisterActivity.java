/*
 * Shows the phone registration layout with the title 注册 and a back button. The submit button opens
 * RegisteActivity without passing any data, and this screen stays in the back stack.
 */
package com.welsalio.anquanle.pages.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsalio.anquanle.R;
import com.welsalio.anquanle.base.BaseActivity;

public class PhoneRegisterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register);
        ButterKnife.bind(this);

        setTitle("注册");
        setBackButtonVisible(true);
    }

    /**
     * Routes both bound buttons by view id. Only btn_submit starts another screen.
     */
    @OnClick({R.id.m_btn_get_verification_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_btn_get_verification_code:
                break;
            case R.id.btn_submit:
                startActivity(new Intent(this, RegisteActivity.class));
                break;
            default:
                break;
        }
    }
}
