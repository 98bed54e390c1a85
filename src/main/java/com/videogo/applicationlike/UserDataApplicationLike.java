/*
 * Initialises the user data cache from onCreate, in one named process only. The lifecycle methods
 * it doesn't override, such as onTerminate, onLowMemory, onTrimMemory and onConfigurationChanged,
 * are satisfied by Application's own methods.
 */
package com.videogo.applicationlike;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.videogo.data.UserVariable;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;

/**
 * 用户数据模块：主进程启动时初始化用户数据缓存（UserVariable）
 */
public class UserDataApplicationLike extends Application implements IApplicationLike {

    public static final String TAG = "UserDataApplicationLike";

    private String mProcessName;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // If this is not called before onCreate, mProcessName stays null, TextUtils.equals returns
        // false, and the cache is never set up.
        mProcessName = CommonUtils.getRunningProcessName(base);
        Log.i(TAG, "attachBaseContext:" + mProcessName);
    }

    @Override
    public int getLevel() {
        // 其他模块依赖用户数据，最先初始化
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (TextUtils.equals(mProcessName, "com.oblatix.enjoylife")) {
            // Passes this module as the Context, which works only because attachBaseContext
            // already gave it a base.
            UserVariable.init(this);
        }
    }

    @Override
    public void onApplicationInit() {
        LogUtil.i(TAG, "onApplicationInit");
    }

    @Override
    public void onPermissionsGranted() {
        LogUtil.i(TAG, "onPermissionsGranted");
    }
}
