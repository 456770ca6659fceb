/*
 * Stand-in for OkGo 2.x (com.lzy.net:okgo), which no registry here serves: only the members the
 * app calls. The download runs on okhttp.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point: holds the okhttp client the requests share.
 */
public class OkGo {
    private static final OkHttpClient client = new OkHttpClient();
    private static final OkGo instance = new OkGo();
    /**
     * The requests not yet called back with their result.
     */
    public final Set<Call> calls = ConcurrentHashMap.newKeySet();

    public static OkGo getInstance() {
        return instance;
    }

    /**
     * Cancels the requests made with this tag; they call back no more.
     */
    public void cancelTag(Object tag) {
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static void init(Application app) {
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
