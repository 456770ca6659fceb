package com.welsalio.anquanle;

import com.squareup.picasso.Picasso;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.MyApp;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new application for every test in one class loader: the once-only
 * singletons MyApp sets up are cleared first.
 */
public class TestApp extends MyApp {

    @Override
    public void onCreate() {
        clear(MyClient.class, "sContext");
        clear(Picasso.class, "singleton");
        super.onCreate();
    }

    private static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
