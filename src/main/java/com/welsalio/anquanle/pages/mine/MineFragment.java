/*
 * Renders the "mine" tab. It shows the logged-in user's name from MyClient.getUser and routes taps
 * on its rows to the profile, order, message, credentials and about screens, or to a logout flow.
 * onAttach captures the host activity as the MainActivityDelegate, and onCreateView uses it to set
 * the header title, so attachment must come before view creation. Logout asks for confirmation and
 * calls the server. On success it clears the stored token, opens LoginActivity and finishes the
 * host activity.
 */
package com.welsalio.anquanle.pages.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.delegate.MainActivityDelegate;
import com.welsalio.anquanle.entity.User;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.pages.MainActivity;
import com.welsalio.anquanle.pages.login.LoginActivity;
import com.welsalio.anquanle.pages.training.MyOrderActivity;
import com.welsalio.anquanle.util.MySharedPreference;
import com.welsalio.anquanle.util.PopUtil;
import com.welsalio.anquanle.util.RxUtil;

import java.util.Map;

/**
 * <p>我的页面</p>
 *
 */

public class MineFragment extends Fragment {
    @BindView(R.id.tv_user_name)
    TextView tvUserInfo;
    @BindView(R.id.ll_order)
    RelativeLayout llOrder;
    @BindView(R.id.ll_message)
    RelativeLayout llMessage;
    @BindView(R.id.ll_about)
    RelativeLayout llAbout;
    @BindView(R.id.ll_login_out)
    RelativeLayout llLoginOut;
    @BindView(R.id.ll_user_info)
    RelativeLayout llUserInfo;
    @BindView(R.id.ll_credentials)
    RelativeLayout llcredentials;

    /**
     * Set from the host in onAttach. The setter can replace it, but onAttach overwrites any
     * earlier value each time the fragment attaches.
     */
    private MainActivityDelegate mainActivityDelegate;

    public MainActivityDelegate getMainActivityDelegate() {
        return mainActivityDelegate;
    }

    public void setMainActivityDelegate(MainActivityDelegate mainActivityDelegate) {
        this.mainActivityDelegate = mainActivityDelegate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            // Because of this cast, only a MainActivity can host the fragment; any other host
            // throws ClassCastException here.
            mainActivityDelegate = (MainActivity) context;
        }
    }

    public static MineFragment newInstance() {

        return new MineFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_* attributes on the layout's root element
        // are ignored.
        View rootView = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        mainActivityDelegate.setHeadTitle(getResources().getString(R.string.mine_title));
        User user = MyClient.getUser();
        // A null getJsyxm value is shown as an empty label rather than the text "null".
        String username = user.getJsyxm() == null ? "" : user.getJsyxm();
        tvUserInfo.setText(username);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the user on every resume, so the label reflects any change to the stored user
        // made while another screen was in front.
        User user = MyClient.getUser();
        String username = user.getJsyxm() == null ? "" : user.getJsyxm();
        tvUserInfo.setText(username);
    }

    @OnClick({R.id.ll_user_info, R.id.ll_order, R.id.ll_message, R.id.ll_credentials, R.id.ll_about, R.id.ll_login_out})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_user_info:
                intent.setClass(getActivity(), InfoActivity.class);
                // Only this route passes the showback extra.
                intent.putExtra("showback", true);
                startActivity(intent);
                break;
            case R.id.ll_order:
                intent.setClass(getActivity(), MyOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_message:
                intent.setClass(getActivity(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_credentials:
                intent.setClass(getActivity(), CredentialsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about:
                intent.setClass(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_login_out:
                // Nothing is sent to the server until the dialog's confirm callback runs logout.
                PopUtil.showAlertDialog(getContext(), R.string.mine_login_title, R.string.mine_login_out, (dialog, which) -> {
                    logout();
                });
                break;
        }

    }

    private void logout() {
        Map<String, String> params = MyClient.newParams();
        params.put("token", MyClient.getToken());
        MyClient.getInstance().Api()
                .logout(params)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<String>(getActivity()) {
                    @Override
                    public void onSuccess(String result) {
                        // Storing null under "token" drops the saved login before LoginActivity
                        // opens.
                        new MySharedPreference(MineFragment.this.getContext()).setKeyStr("token", null);

                        Intent intent = new Intent(MineFragment.this.getActivity(), LoginActivity.class);
                        MineFragment.this.startActivity(intent);
                        // Finishing the host removes the main screen, so pressing back from the
                        // login screen does not return here.
                        MineFragment.this.getActivity().finish();
                    }


                    @Override
                    public void onError(Throwable e) {
                        // On failure the token stays stored and the user remains on this screen.
                        PopUtil.showToast("登出失败");
                    }
                });
    }

}
