/*
 * Stand-in for OkGo 2.x (com.lzy.net:okgo), which no registry here serves: only the members the
 * app calls. The download runs on okhttp.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

/**
 * Entry point: holds the okhttp client the requests share.
 */
public class OkGo {
    private static final OkHttpClient client = new OkHttpClient();

    public static void init(Application app) {
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
