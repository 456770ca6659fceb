/*
 * Holds the app's single HTTP client, which extends HttpClient, points it at a fixed base URL and
 * exposes the Retrofit ApiService proxy. init(Context) stores the context and the version code and
 * name in static fields. These must be set before getConText, getClientDocumentDir, getToken or
 * getUser are used, and init may run only once. The token and the cached user are read from shared
 * preferences rather than kept in memory, and setUserFromUserInfo rewrites the cached user JSON in
 * place.
 */
package com.welsalio.anquanle.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.welsalio.anquanle.entity.User;
import com.welsalio.anquanle.net.HttpClient;
import com.welsalio.anquanle.util.AppUtil;
import com.welsalio.anquanle.util.MySharedPreference;
import com.welsalio.anquanle.util.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MyClient extends HttpClient {

    private static MyClient mClient;//client
    private static ApiService mApi;//Api service

    private static User user;

    private User currentUser = null;//用户对象
    private static Context sContext;
    private static int sVersionCode;
    private static String sVersionName;
    private static String sDeviceId = "";
    public static final String APP_KEY = "YOUR_APP_KEY";

    //单例模式
    public static synchronized MyClient getInstance() {
        // Lazily creates the instance on the first call; every later call returns that same
        // object.
        if (null == mClient) {
            synchronized (MyClient.class) {
                if (mClient == null) {
                    mClient = new MyClient();

                }
            }
        }
        return mClient;
    }

    /**
     * 初始化，只能调用一次
     *
     * @param context
     */
    public static void init(Context context) {
        // A second call throws instead of replacing the context, so the stored context and version
        // values are set only once.
        if (sContext != null)
            throw new IllegalStateException("Already initialized");
        sContext = context;
        sVersionCode = AppUtil.getVersionCode(context);
        sVersionName = AppUtil.getVersionName(context);
    }

    private MyClient() {
        super();
    }

    @Override
    protected void initApi() {
        // retrofit is inherited from HttpClient. The proxy lives in a static field, so Api()
        // returns null until this hook has run.
        mApi = retrofit.create(ApiService.class);
    }

    @Override
    protected String getBaseUrl() {
        return "https://api.example/DSFApp/";
    }

    public ApiService Api() {
        return mApi;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }

    public static Context getConText() {
        if (sContext == null) {
            throw new IllegalStateException("Call MWCliet.initialized first.");
        }
        return sContext;
    }

    /**
     * Returns a fresh, empty, mutable map on each call (an anonymous HashMap subclass), so each
     * request fills its own parameters without sharing state.
     */
    public static Map<String, String> newParams() {
        Map<String, String> options = new HashMap<String, String>() {
        };
        return options;
    }

    public static File getClientDocumentDir() {

        // Private app directory named client, which Android creates if it is absent; getConText
        // throws IllegalStateException if init has not run.
        return MyClient.getConText().getDir("client", Context.MODE_PRIVATE);

    }

    public int getVersionCode() {
        return sVersionCode;
    }

    public void setVersionCode(int code) {
        sVersionCode = code;
    }

    public String getVersionName() {
        return sVersionName;
    }

    public void setVersionName(String name) {
        sVersionName = name;
    }

    /**
     * Example: name "2.1.0" and code 21 give "2.1.0(Build 21)"; a null name prints as "null".
     */
    public String getVersionString() {
        return String.format("%s(Build %d)", sVersionName, sVersionCode);
    }

    public static String getsDeviceId() {
        return sDeviceId;
    }


    public static void setsDeviceId(String sDeviceId) {
        MyClient.sDeviceId = sDeviceId;
    }

    public static String getToken() {
        MySharedPreference sp = new MySharedPreference(sContext);
        return sp.getKeyStr("token");
    }

    public static User getUser() {
        return AppUtil.getUser(sContext);
    }

    /**
     * 更新共享存储中的用户信息对象
     *
     * @param context
     * @param jsyxm
     * @param sfzh
     * @param qymc
     * @param qysheng
     * @param qyshi
     * @param qyxian
     * @param sshy
     */
    public static void setUserFromUserInfo(Context context,
                                           String jsyxm,
                                           String sfzh,
                                           String qymc,
                                           String qysheng,
                                           String qyshi,
                                           String qyxian,
                                           String sshy) {

        MySharedPreference sp = new MySharedPreference(context);

        String userStr = sp.getKeyStr("user_cache_key");

        // With no cached user the method does nothing, so these values are not stored anywhere in
        // that case.
        if (!StringUtil.isBlank(userStr)) {
            User user = JSON.parseObject(userStr, User.class);

            user.setJsyxm(jsyxm);
            user.setSfzh(sfzh);
            user.setQymc(qymc);
            user.setQysheng(qysheng);
            user.setQyshi(qyshi);
            user.setQyxian(qyxian);
            user.setSshy(sshy);

            // Writes the whole object back under the same key, so fields not set above keep their
            // previously cached values.
            sp.setKeyStr("user_cache_key", JSON.toJSONString(user));
        }

    }
}
