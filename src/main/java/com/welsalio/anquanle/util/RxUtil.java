package com.welsalio.anquanle.util;

import com.welsalio.anquanle.net.HttpException;
import com.welsalio.anquanle.net.HttpResult;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Helpers every request chain uses.
 */
public class RxUtil {

    /**
     * Runs the request on the io scheduler and delivers its result on the main thread.
     */
    public static <T> ObservableTransformer<T, T> setThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps the envelope: a success gives its data, any other code becomes an HttpException
     * with the server's code, message and data.
     */
    public static <T> Function<HttpResult<T>, T> handleHttpResult() {
        return result -> {
            if (result.getCode() == HttpResult.SUCCESS) {
                return result.getData();
            }
            throw new HttpException(result.getCode(), result.getMsg(), result.getData());
        };
    }
}
