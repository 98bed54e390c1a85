package com.netease.nimlib.analyze.wifi;

/**
 * WiFi扫描的监听器[com.netease.nimlib.analyze.wifi.Listener]<br/>
 */
public interface Listener {

    /**
     * 当系统WiFi扫描捕获到结果时的回调函数
     */
    void onScanResult();

}
