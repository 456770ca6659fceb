package com.welsalio.anquanle;

import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.MyApp;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric makes a new application (with new storage folders) for every test in one class
 * loader: the once-only singletons MyApp sets up, and the file roots FileProvider caches, are
 * cleared first.
 */
public class TestApp extends MyApp {

    @Override
    public void onCreate() {
        clear(MyClient.class, "sContext");
        clear(Picasso.class, "singleton");
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
