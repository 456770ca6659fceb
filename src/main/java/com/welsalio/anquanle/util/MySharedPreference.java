package com.welsalio.anquanle.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (token, cached user, first-run and clock-in flags).
 */
public class MySharedPreference {
    private static final String NAME = "anquanle";

    private final SharedPreferences preferences;

    public MySharedPreference(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when the key was never set or was set to null.
     */
    public String getKeyStr(String key) {
        return preferences.getString(key, null);
    }

    public void setKeyStr(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * False when the key was never set.
     */
    public boolean getKeyBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setKeyBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
