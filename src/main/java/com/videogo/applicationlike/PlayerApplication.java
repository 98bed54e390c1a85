/*
 * Creates the stream client once, in one named process only, after the base libraries are
 * initialised. The process name is read in attachBaseContext and checked in onApplicationInit, so
 * attachBaseContext must be dispatched first.
 */
package com.videogo.applicationlike;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.videogo.player.StreamClientManager;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;

/**
 * 播放库模块：主进程基础库初始化完成后创建取流客户端（StreamClientManager）
 */
public class PlayerApplication extends Application implements IApplicationLike {

    public static final String TAG = "PlayerApplication";

    private String mProcessName;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mProcessName = CommonUtils.getRunningProcessName(base);
        Log.i(TAG, "attachBaseContext:" + mProcessName);
    }

    @Override
    public int getLevel() {
        // Level 1 puts this module after the level-0 user data module.
        return 1;
    }

    @Override
    public void onApplicationInit() {
        LogUtil.i(TAG, "onApplicationInit");
        if (TextUtils.equals(mProcessName, "com.oblatix.enjoylife")) {
            // Called only for its side effect of creating the singleton; the returned instance is
            // dropped.
            StreamClientManager.getInstance();
        }
    }

    @Override
    public void onPermissionsGranted() {
        LogUtil.i(TAG, "onPermissionsGranted");
    }
}
