/*
 * Observers sit in lists keyed by event name; observe adds or removes one, and post calls every
 * listed observer in turn, on the caller's thread, with the posted data.
 */
package com.netease.nimlib.ipc;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the IM events to the observers registered for them, by event name
 * ("Service/observeMethod"), on the thread that posts them.
 */
public final class EventNotifier {

    public interface Observer<T> {
        void onEvent(T event);
    }

    private static final Map<String, List<Observer<Object>>> OBSERVERS = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static void observe(String event, Observer<?> observer, boolean register) {
        List<Observer<Object>> list = OBSERVERS.computeIfAbsent(event, k -> new CopyOnWriteArrayList<>());
        if (register) {
            // An observer registered twice is called twice per post, and one unregister removes
            // only one copy.
            list.add((Observer<Object>) observer);
        } else {
            list.remove(observer);
        }
    }

    public static void post(String event, Object data) {
        List<Observer<Object>> list = OBSERVERS.get(event);
        if (list != null) {
            // The copy-on-write list is walked as a snapshot, so observers may unregister during a
            // post.
            for (Observer<Object> observer : list) {
                observer.onEvent(data);
            }
        }
    }
}
