package com.videogo.xrouter.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;

/**
 * User actions of React Native pages, for the action logging.
 */
public interface YsSdkService extends IProvider {
    void onRnViewClick(int viewTag);

    void onRnPageShow(String videoLevel);

    void onPrepareRnView(int viewTag, boolean isPlayLive, HashMap params);

    void onUserAction(int actionId, String extra);
}
