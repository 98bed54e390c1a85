package com.netease.nimlib.network;

/**
 * 网络变化通知接口
 */
public interface NetworkChangeListener {
    /**
     * 网络变化的回调
     * @param state 变化状态码
     */
    void onNetworkChanged(int state);
}
