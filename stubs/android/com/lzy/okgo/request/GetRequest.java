/*
 * Stand-in for OkGo 2.x (com.lzy.net:okgo), which no registry here serves: only the members the
 * app calls. The download runs on okhttp.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A GET whose body is saved to the callback's file, with progress and the result on the main
 * thread, unless it is cancelled.
 */
public class GetRequest {
    private final String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(final FileCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).tag(tag).build();
        Call started = OkGo.getOkHttpClient().newCall(request);
        OkGo.getInstance().calls.add(started);
        started.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, call, true, () -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(callback.getDestFileDir());
                    dir.mkdirs();
                    File file = new File(dir, callback.getDestFileName());
                    long total = response.body().contentLength();
                    long done = 0;
                    long start = System.currentTimeMillis();
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            long current = done;
                            long speed = current * 1000 / Math.max(1, System.currentTimeMillis() - start);
                            deliver(main, call, false, () -> callback.downloadProgress(current, total, total > 0 ? current * 1f / total : 0, speed));
                        }
                    }
                    deliver(main, call, true, () -> callback.onSuccess(file, call, response));
                } catch (IOException e) {
                    deliver(main, call, true, () -> callback.onError(call, response, e));
                }
            }
        });
    }

    /**
     * Runs the callback on the main thread unless the call was cancelled; after the last one the
     * call can no longer be cancelled by its tag.
     */
    private static void deliver(Handler main, Call call, boolean last, Runnable callback) {
        main.post(() -> {
            if (last) {
                OkGo.getInstance().calls.remove(call);
            }
            if (!call.isCanceled()) {
                callback.run();
            }
        });
    }
}
