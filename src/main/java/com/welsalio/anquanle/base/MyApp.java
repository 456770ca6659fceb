package com.welsalio.anquanle.base;

import android.app.Application;
import android.provider.Settings;

import com.baidu.mapapi.SDKInitializer;
import com.lzy.okgo.OkGo;
import com.squareup.picasso.Picasso;
import com.welsalio.anquanle.api.MyClient;

import org.xutils.x;

import java.util.UUID;

/**
 * Sets up the client, the image loader and the SDKs once per process.
 */
public class MyApp extends Application {

    /**
     * This device's id, sent as the push id at login and as sbid with every punch.
     */
    public static String deviceToken;

    @Override
    public void onCreate() {
        super.onCreate();
        deviceToken = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString();
        }
        MyClient.init(this);
        Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        x.Ext.init(this);
        OkGo.init(this);
        SDKInitializer.initialize(this);
    }
}
