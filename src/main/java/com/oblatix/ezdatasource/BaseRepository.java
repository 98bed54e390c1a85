/*
 * Keeps listener objects grouped by the fully qualified name of a class, so callers can register,
 * fetch and remove listeners per interface type, and exposes a Handler bound to the main looper.
 * The list for a class name is created the first time a listener of that class is added.
 */
package com.oblatix.ezdatasource;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseRepository {
    /**
     * Keyed by Class.getName(), so Foo.class maps to "com.x.Foo"; each value holds the listeners
     * added under that class.
     */
    public final Map<String, List<Object>> mListenerMap = new HashMap<>();
    public Handler mMainHandler = new Handler(Looper.getMainLooper());



    public BaseRepository() {
    }

    public <T> void addListener(Class<T> clazz, @NonNull T listener) {
        if (null == clazz)
            return;
        String name = clazz.getName();
        List<Object> objects = mListenerMap.get(name);
        if (null == objects) {
            synchronized (mListenerMap) {
                objects = mListenerMap.get(name);
                // Re-read inside the lock so that two callers racing on the same new name end up
                // sharing one list instead of each putting its own.
                if (null == objects) {
                    objects = new ArrayList<>();
                    mListenerMap.put(name, objects);
                }
            }
        }
        objects.add(listener);
    }

    public <T> List<T> getListener(Class<T> clazz) {
        if (null == clazz)
            return null;
        // Unchecked cast of the stored list itself, so changes made through the result change the
        // registry; null when nothing was ever added for that class.
        return (List<T>) mListenerMap.get(clazz.getName());
    }

    public Handler getMainHandler() {
        return mMainHandler;
    }

    public <T> void removeListener(Class<T> clazz, @NonNull T listener) {
        if (null == clazz) {
            return;
        }
        List<Object> objects = mListenerMap.get(clazz.getName());
        if (null != objects)
            objects.remove(listener);
    }

    public <T> void removeListener(Class<T> clazz) {
        if (null == clazz) {
            return;
        }
        synchronized (mListenerMap) {
            // Drops every listener of that class at once, unlike the two-argument overload, which
            // removes a single entry.
            mListenerMap.remove(clazz.getName());
        }
    }
}
