/*
 * Signs a user in with an ID number, a phone number and a verification code. The get-code button
 * first calls isRegister; on success it starts a 60-second countdown on that button. If the server
 * reports the user as unregistered, a dialog offers to open RegisteActivity with the ID number.
 * Login chains two requests: login returns a User whose device token is sent to getUserInfo. The
 * second User and that token are then stored in shared preferences. The stored is_first_user flag
 * decides whether GuideActivity or MainActivity opens next.
 */
package com.welsalio.anquanle.pages.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.MyApp;
import com.welsalio.anquanle.entity.User;
import com.welsalio.anquanle.enums.RegisteStateEnum;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.net.HttpException;
import com.welsalio.anquanle.pages.MainActivity;
import com.welsalio.anquanle.util.MySharedPreference;
import com.welsalio.anquanle.util.PopUtil;
import com.welsalio.anquanle.util.RxUtil;
import com.welsalio.anquanle.util.StringUtil;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.m_edt_user_name)
    EditText mEdtUserName;
    @BindView(R.id.m_edt_verification_code)
    EditText mEdtVerificationCode;
    @BindView(R.id.m_edt_user_ID)
    EditText mEdtUserID;
    @BindView(R.id.m_btn_get_verification_code)
    TextView mBtnGetVerificationCode;
    @BindView(R.id.register)
    TextView register;

    /**
     * Created in onCreate and, in onDestroy, cancelled and then set to null; the isRegister
     * success callback checks for that null.
     */
    TimeCount timeCount;
    /**
     * Set from the login response inside flatMap and read in the final success callback. The
     * chain's order ensures it is assigned before getUserInfo is even sent.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // 60 * 1000 ms total in 1000 ms steps, giving 60 ticks. The code button is passed in so
        // the countdown can drive it.
        timeCount = new TimeCount(60 * 1000L, 1000L, this, mBtnGetVerificationCode);
    }

    /**
     * Checks the ID, then the phone, then the code, showing a toast and returning at the first
     * blank field. A null editable counts as an empty string.
     */
    public void doLogin() {
        String name = mEdtUserName.getText() == null ? "" : mEdtUserName.getText().toString();
        String ID = mEdtUserID.getText() == null ? "" : mEdtUserID.getText().toString();
        String code = mEdtVerificationCode.getText() == null ? "" : mEdtVerificationCode.getText().toString();

        if (StringUtil.isBlank(ID)) {
            PopUtil.showToast("请输入身份证号...");
            return;
        }

        if (StringUtil.isBlank(name)) {
            PopUtil.showToast("请输入手机号...");
            return;
        }

        if (StringUtil.isBlank(code)) {
            PopUtil.showToast("请输入验证码...");
            return;
        }

        // The values are read again from the edit texts rather than from the checked locals.
        // pushId comes from MyApp.deviceToken and sblx is fixed to "android".
        Map<String, String> map = MyClient.newParams();
        map.put("sjh", mEdtUserName.getText().toString());
        map.put("xym", mEdtVerificationCode.getText().toString());
        map.put("sfzh", mEdtUserID.getText().toString());
        map.put("pushId", MyApp.deviceToken);
        map.put("sblx", "android");

        MyClient.getInstance().Api().login(map)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .flatMap(new Function<User, ObservableSource<User>>() {
                    @Override
                    public ObservableSource<User> apply(User user) throws Exception {
                        if (null == user) {
                            throw new HttpException("服务器错误");
                        }

                        token = user.getDeviceToken();

                        Map<String, String> childMap = new HashMap<>();
                        childMap.put("token", token);

                        return MyClient.getInstance().Api().getUserInfo(childMap)
                                .map(RxUtil.handleHttpResult())
                                .compose(RxUtil.setThread());
                    }
                })
                .subscribe(new HttpCallback<User>(this) {
                    @Override
                    public void onSuccess(User user) {
                        MySharedPreference preference =
                                new MySharedPreference(LoginActivity.this);
                        PopUtil.showToast("登录成功");
                        preference.setKeyStr("user_cache_key", JSON.toJSONString(user));
                        preference.setKeyStr("token", token);

                        boolean aBoolean = preference.getKeyBoolean("is_first_user");
                        if (!aBoolean) {
                            LoginActivity.this.startActivity(new Intent(LoginActivity.this, GuideActivity.class));
                            LoginActivity.this.finish();
                        } else {
                            LoginActivity.this.startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            LoginActivity.this.finish();
                        }
                    }
                });
    }

    @OnClick({R.id.m_btn_get_verification_code, R.id.register, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_btn_get_verification_code:
                String name = mEdtUserName.getText() == null ? "" : mEdtUserName.getText().toString();
                String ID = mEdtUserID.getText() == null ? "" : mEdtUserID.getText().toString();

                // Same order as doLogin, ID first and then phone, but no code is needed yet.
                if (StringUtil.isBlank(ID)) {
                    PopUtil.showToast("请输入身份证号...");
                } else {
                    if (StringUtil.isBlank(name)) {
                        PopUtil.showToast("请输入手机号...");
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("sjh", name);
                        map.put("sfzh", ID);

                        MyClient.getInstance().Api().isRegister(map)
                                .map(RxUtil.handleHttpResult())
                                .compose(RxUtil.setThread())
                                .subscribe(new HttpCallback<String>(this) {
                                    @Override
                                    public void onSuccess(String s) {
                                        // 可以获取验证码; a closed screen has no countdown
                                        if (timeCount != null) {
                                            timeCount.start();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // The default error handling runs first. Only an
                                        // HttpException whose code equals
                                        // RegisteStateEnum.UNREGISTE then gets the register
                                        // dialog; any other error stops here.
                                        super.onError(e);

                                        if (e instanceof HttpException) {
                                            int errorCode = ((HttpException) e).getErrorCode();

                                            if (errorCode == RegisteStateEnum.UNREGISTE.getCode()) {
                                                PopUtil.showAlertDialog(
                                                        LoginActivity.this, R.string.login_title,
                                                        R.string.login_unregiste, (dialog, which) -> {
                                                            Intent registeI = new Intent(LoginActivity.this, RegisteActivity.class);
                                                            registeI.putExtra("IDNo", ID);

                                                            LoginActivity.this.startActivity(registeI);
                                                        });
                                            }
                                        }
                                    }
                                });
                    }
                }
                break;
            case R.id.register:
                // Opens registration with no extras, unlike the dialog path that passes the ID
                // number.
                startActivity(new Intent(this, RegisteActivity.class));
                break;
            case R.id.login:
                doLogin();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown, then clears the field so a late isRegister success does not start
        // it again.
        timeCount.cancel();
        timeCount = null;
    }
}
