package com.videogo.xrouter.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

/**
 * Starts a React Native page from its start parameters.
 */
public interface ReactNativeProvider extends IProvider {
    void startReactNaive(JSONObject params);
}
