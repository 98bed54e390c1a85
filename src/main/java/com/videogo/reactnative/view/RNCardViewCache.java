/*
 * Keeps one React Native root view per biz and entry pair, so several host screens can reuse a
 * started page. getReactRootView either starts a new root view inside a MutableContextWrapper or
 * points the existing wrapper at the new host. In both cases it records that host as owner.
 * onDestroy unmounts and drops the view only when the current owner calls it, and both methods are
 * synchronized on the singleton.
 */
package com.videogo.reactnative.view;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Bundle;

import com.facebook.react.ReactRootView;
import com.videogo.ezhybridnativesdk.EZReactContextManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存 rn 页面的根视图（按 biz 与 entry），让同一页面在多个宿主间复用，不必每次重新加载
 */
public class RNCardViewCache {

    private static volatile RNCardViewCache instance;

    private final Map<String, ReactRootView> rootViews = new HashMap<>();
    /**
     * 当前持有该根视图的宿主，只有它销毁时才释放缓存
     */
    private final Map<String, Context> owners = new HashMap<>();

    public static RNCardViewCache getInstance() {
        if (instance == null) {
            synchronized (RNCardViewCache.class) {
                if (instance == null) {
                    instance = new RNCardViewCache();
                }
            }
        }
        return instance;
    }

    private static String key(String biz, String entry) {
        return biz + "/" + entry;
    }

    /**
     * 取缓存的根视图，没有时创建并启动该页面；取用的宿主成为它的持有者
     */
    public synchronized ReactRootView getReactRootView(Context context, String biz, String entry) {
        String key = key(biz, entry);
        ReactRootView rootView = rootViews.get(key);
        if (rootView == null) {
            // The mutable wrapper lets a cached view move to another host's context later without
            // being recreated.
            rootView = new ReactRootView(new MutableContextWrapper(context));
            Bundle props = new Bundle();
            props.putString("biz", biz);
            props.putString("entry", entry);
            rootView.startReactApplication(EZReactContextManager.getReactNativeHost().getReactInstanceManager(), biz, props);
            rootViews.put(key, rootView);
        } else {
            ((MutableContextWrapper) rootView.getContext()).setBaseContext(context);
        }
        owners.put(key, context);
        return rootView;
    }

    /**
     * 宿主销毁：若它仍是持有者，卸载页面并移出缓存
     */
    public synchronized void onDestroy(Context context, String biz, String entry) {
        String key = key(biz, entry);
        // Identity check: an earlier host that a newer owner has replaced cannot tear down the
        // view the newer host is showing.
        if (owners.get(key) != context) {
            return;
        }
        owners.remove(key);
        ReactRootView rootView = rootViews.remove(key);
        if (rootView != null) {
            rootView.unmountReactApplication();
        }
    }
}
