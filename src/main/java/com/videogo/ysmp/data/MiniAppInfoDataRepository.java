/*
 * Holds the frequently used list in one static field. update fills it from the server, and the
 * broadcast receiver fills it from the other process; both go through setList, which stores the
 * list at once and tells the listeners on the main thread. Because update broadcasts what it
 * fetched, registerIpcBroadcastReceiver must run in every process that should follow the list.
 */
package com.videogo.ysmp.data;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.videogo.ysmp.data.http.Callback;
import com.videogo.ysmp.data.http.YsmpHttp;
import com.videogo.ysmp.data.http.model.DataWrapper;
import com.videogo.ysmp.data.model.MiniAppInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's frequently used mini programs: fetched from the server, kept in memory, told to the
 * listeners, and passed to the app's other process by broadcast so both show the same list.
 */
public class MiniAppInfoDataRepository {
    /**
     * The action of the in-app broadcast, which carries the list as JSON text under EXTRA_LIST.
     */
    public static final String ACTION_CHANGED = "com.videogo.ysmp.action.MINI_APP_INFO_CHANGED";
    private static final String EXTRA_LIST = "miniAppInfoList";
    private static final Type LIST_TYPE = new TypeToken<List<MiniAppInfo>>() {}.getType();
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Null until a first list arrives; volatile so that any thread reads the latest list set.
     */
    private static volatile List<MiniAppInfo> miniAppInfoList;
    private static boolean receiverRegistered;

    public interface Listener {
        void onFrequentlyUsedMiniAppInfoChanged(List<MiniAppInfo> list);
    }

    /** Adds the listener; it hears the kept list at once when there is one. */
    public static void addListener(Listener listener) {
        // A listener added twice is kept once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (miniAppInfoList != null) {
            // This first answer comes on the caller's thread, while later ones come on the main
            // thread.
            listener.onFrequentlyUsedMiniAppInfoChanged(miniAppInfoList);
        }
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Fetches the list from the server; a failed fetch keeps the list as it was. */
    public static void update(final Context context) {
        YsmpHttp.get("/api/ysmp/entry/common/list", Collections.<String, String>emptyMap(), LIST_TYPE,
                new Callback<DataWrapper<List<MiniAppInfo>>>() {
                    @Override
                    public void onSuccess(DataWrapper<List<MiniAppInfo>> wrapper) {
                        // YsmpHttp posts this callback to the main thread. A null data field
                        // becomes an empty list, so listeners hear an empty list instead of
                        // nothing.
                        List<MiniAppInfo> list = wrapper.data != null ? wrapper.data : new ArrayList<MiniAppInfo>();
                        setList(list);
                        // setPackage keeps the broadcast inside this app; the sending process
                        // receives it too if its own receiver is registered.
                        Intent intent = new Intent(ACTION_CHANGED).setPackage(context.getPackageName());
                        intent.putExtra(EXTRA_LIST, GSON.toJson(list));
                        context.sendBroadcast(intent);
                    }

                    @Override
                    public void onFail(DataWrapper<List<MiniAppInfo>> wrapper) {
                    }
                });
    }

    /** Takes the list the app's other process fetched. */
    public static synchronized void registerIpcBroadcastReceiver(Application application) {
        // Only the first call registers; later calls return at once.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String json = intent.getStringExtra(EXTRA_LIST);
                if (!TextUtils.isEmpty(json)) {
                    List<MiniAppInfo> list = GSON.fromJson(json, LIST_TYPE);
                    // Comparing the JSON text drops a list equal to the kept one. For example, the
                    // process that fetched a list gets its own broadcast back, finds the same
                    // text, and does not tell its listeners a second time.
                    if (list != null && !GSON.toJson(list).equals(GSON.toJson(miniAppInfoList))) {
                        setList(list);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_CHANGED);
        // The receiver flag exists from Android 13 (API 33) on; RECEIVER_NOT_EXPORTED keeps other
        // apps from sending to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            application.registerReceiver(receiver, filter);
        }
    }

    /**
     * The mini program a page is opened with: the kept one of that biz, or one made from the
     * page's parameters (biz and entry).
     */
    public static MiniAppInfo getMiniAppInfo(Bundle params) {
        String biz = params == null ? null : params.getString("biz");
        // The volatile field is read once, so the search sees a single list even if another list
        // is set meanwhile.
        List<MiniAppInfo> list = miniAppInfoList;
        if (list != null && biz != null) {
            for (MiniAppInfo info : list) {
                if (biz.equals(info.biz)) {
                    return info;
                }
            }
        }
        // With no kept entry of that biz, a bare entry is made with just biz and entry; either may
        // be null, and both are null when params is null.
        MiniAppInfo info = new MiniAppInfo();
        info.biz = biz;
        info.entry = params == null ? null : params.getString("entry");
        return info;
    }

    private static void setList(final List<MiniAppInfo> list) {
        // The list is set before the post, so getMiniAppInfo and addListener see the new list at
        // once, before the listeners hear of it.
        miniAppInfoList = list;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onFrequentlyUsedMiniAppInfoChanged(list);
                }
            }
        });
    }
}
