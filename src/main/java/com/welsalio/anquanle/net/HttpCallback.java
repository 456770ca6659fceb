/*
 * Adapts an RxJava Observer into a request callback that shows a waiting dialog on subscribe,
 * closes it on the first item, an error or completion, and passes each item to the subclass's
 * onSuccess. Errors are sorted by exception type into toast messages, and one server error case
 * opens an alert that leads to the login screen. onFinished runs at the end of both onError and
 * onComplete, so a subclass can override it for work needed in either ending.
 */
package com.welsalio.anquanle.net;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.welsalio.anquanle.R;
import com.welsalio.anquanle.pages.login.LoginActivity;
import com.welsalio.anquanle.util.PopUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class HttpCallback<T> implements Observer<T> {

    private Context mContext;
    /**
     * Defaults to true; only the two-argument constructor can turn the waiting dialog off.
     */
    private boolean showLoading = true;
    /**
     * Set by onNext so onComplete can tell whether the dialog was already dismissed.
     */
    private boolean received;

    public HttpCallback(Context context) {
        mContext = context;
    }

    public HttpCallback(Context context, boolean showLoadings) {
        mContext = context;
        showLoading = showLoadings;
    }

    @Override
    public void onSubscribe( Disposable d) {
        // Only showing the dialog depends on showLoading; the dismiss calls run either way.
        if (showLoading)
            PopUtil.showWaitingDialog(mContext);
    }

    @Override
    public void onNext( T t) {
        received = true;
        PopUtil.dismissWaitingDialog();
        onSuccess(t);
    }

    /***
     *
     * 返回后错误提示
     * */
    @Override
    public void onError( Throwable e) {
        PopUtil.dismissWaitingDialog();
        // Order matters: SocketTimeoutException is itself an IOException, so it must be tested
        // before the IOException branch. UnknownHostException also lands in that branch.
        if (e instanceof SocketTimeoutException) {
            PopUtil.showToast(mContext.getString(R.string.error_msg_timeout));
        } else if (e instanceof NetworkErrorException) {
            PopUtil.showToast(mContext.getString(R.string.error_msg_connection));
        } else if (e instanceof IOException || e instanceof UnknownHostException) {
            PopUtil.showToast(mContext.getString(R.string.error_msg_unconnect));
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Only code 500 together with exactly this detail text counts as an expired login.
            // hideAlertDialog runs before the new alert is shown.
            if (httpException.getErrorCode() == 500 && httpException.getDetailMessage().equals("用户校验失败"))  {
                PopUtil.hideAlertDialog();
                PopUtil.showAlertDialog(mContext, "提示", "登录信息过期，请重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts LoginActivity from the stored context; the current screen is not
                        // finished here.
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                });

            } else {
                PopUtil.showToast(httpException.getDetailMessage());
            }

        } else if (e instanceof  NullPointerException) {
            PopUtil.showToast("未查询到数据");
        }else {
            PopUtil.showToast(mContext.getString(R.string.error_msg_server));
        }
        onFinished();
    }

    @Override
    public void onComplete() {
        // A stream that ends without an item closes the waiting dialog here.
        if (!received) {
            PopUtil.dismissWaitingDialog();
        }
        onFinished();
    }

    /**
     * Empty by default, so overriding it is optional.
     */
    public void onFinished() {

    }


    /**
     * Receives each emitted item after the waiting dialog has been dismissed.
     */
    public abstract void onSuccess(T t);
}
