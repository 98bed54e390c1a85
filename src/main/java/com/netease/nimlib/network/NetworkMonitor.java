/*
 * Tracks whether the device has an available active network and its type name, and reports changes
 * to the listener. register() seeds connected and typeName from the current active network, then
 * registers the receiver; each connectivity broadcast compares the new state with these fields and
 * notifies on a change of availability or, while connected, of type.
 */
package com.netease.nimlib.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netease.nimlib.log.core.impl.Logger;
import com.netease.nimlib.util.NetworkUtils;

/**
 * 网络检测类
 */
public final class NetworkMonitor {

    public Context context; // 应用内的context
    public boolean connected; // 监控到的网络是否可用
    public String typeName; // 网络类型，监控到的网络连接类型
    public NetworkChangeListener listener; // 网络变化通知接口

    public NetworkMonitor(Context context, NetworkChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 网络状态变化之后的通知
     */
    private void notifyListener(int state) {
        if (listener != null) {
            listener.onNetworkChanged(state);
        }

        // The type is logged only while connected, so a disconnect adds no log line here.
        if (connected) {
            Logger.log("network type changed to: " + typeName);
        }
    }

    /**
     * 网络监控可用的广播接收器
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn == null) {
                return;
            }
            if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }
            NetworkInfo info = conn.getActiveNetworkInfo();
            boolean isConn = info != null && info.isAvailable();
            String typeName = isConn ? info.getTypeName() : null;
            // A flip of availability stores the new type and sends CONNECTED or NO_CONNECTION; for
            // example, false to true on "WIFI" sends NETWORK_CONNECTED.
            if (connected != isConn) {
                connected = isConn;
                NetworkMonitor.this.typeName = typeName;
                notifyListener(isConn ? NetworkState.NETWORK_CONNECTED : NetworkState.NETWORK_NO_CONNECTION);
            } else if (connected && !typeName.equals(NetworkMonitor.this.typeName)) {
                NetworkMonitor.this.typeName = typeName;
                notifyListener(NetworkState.NETWORK_CHANGED);
            }
        }
    };

    /**
     * 判断当前网络是否可用
     */
    public final boolean isNetworkAvailable() {
        // Falls back to a direct query, so a network is still reported before register() has
        // seeded the flag.
        return connected || NetworkUtils.isNetworkConnected(context);
    }

    /**
     * 注册监听
     */
    public final void register() {
        ConnectivityManager conn = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (conn != null) {
            NetworkInfo info = conn.getActiveNetworkInfo();
            connected = info != null && info.isAvailable();
            typeName = connected ? info.getTypeName() : null;
        }

        IntentFilter filter = new IntentFilter();
        // This literal is the value of CONNECTIVITY_ACTION, matching the action check in
        // onReceive.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(receiver, filter);
    }

    /**
     * 注销监听
     */
    public final void unregister() {
        context.unregisterReceiver(receiver);
    }
}
