package com.videogo.xrouter.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The car (auto mobile) plug-in: its Wi-Fi passwords and its page.
 */
public interface PluginService extends IProvider {
    String getAutoMobileWifiPassword(String wifiName);

    void setAutoMobileWifiPassword(String ssid, String wifiPwd);

    void startAutoMobileActivity(Context context);
}
