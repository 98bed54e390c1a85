/*
 * Tracks whether the app is in the foreground by counting started activities in the shared
 * GlobalVariable.ACTIVITY_COUNT. A start that raises the count to 1 clears APP_IS_BACKGROUND and
 * handles any pending sUserAction. A stop that lowers the count to 0 sets APP_IS_BACKGROUND. The
 * pending action is consumed once: the app logs out, returns to the main tab and opens the login
 * page with that action.
 */
package com.videogo.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.oblatix.xrouter.XRouter;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.navigator.UserNavigator;

/**
 * 应用前后台状态：可见页面数记在 ACTIVITY_COUNT，从 0 变 1 为回到前台，从 1 变 0 为退到后台。
 * 后台时收到的被挤下线推送（sUserAction）在回到前台时处理：退出登录并打开登录页。
 */
public class RootActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "RootActivityLifecycle";

    /**
     * 后台收到的被挤下线推送携带的 action，回到前台时处理后清空
     */
    public static volatile String sUserAction = null;

    /**
     * Written into log lines, and compared in handleUserAction so that only one process acts on a
     * pending action.
     */
    private final String mProcessName;

    public RootActivityLifecycle(String processName) {
        mProcessName = processName;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        int count = GlobalVariable.ACTIVITY_COUNT.get() + 1;
        GlobalVariable.ACTIVITY_COUNT.set(count);
        // Only the step from 0 to 1 counts as coming to the foreground. Starting a second page,
        // which takes the count from 1 to 2, does nothing more.
        if (count == 1) {
            GlobalVariable.APP_IS_BACKGROUND.set(false);
            Log.d(TAG, mProcessName + " app foreground");
            handleUserAction(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count is clamped at zero, so a stop with no matching start leaves it at 0 instead of
        // going negative.
        int count = Math.max(0, GlobalVariable.ACTIVITY_COUNT.get() - 1);
        GlobalVariable.ACTIVITY_COUNT.set(count);
        if (count == 0) {
            GlobalVariable.APP_IS_BACKGROUND.set(true);
            Log.d(TAG, mProcessName + " app background");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * 回到前台时处理后台收到的被挤下线推送
     */
    private void handleUserAction(Activity activity) {
        // The volatile field is read once into a local, so the null check and the later use see
        // the same value.
        String action = sUserAction;
        if (action == null) {
            return;
        }
        // The field is cleared before the process check, so a process that does not act on the
        // action still drops it.
        sUserAction = null;
        if (!TextUtils.equals(mProcessName, "com.oblatix.enjoylife")) {
            return;
        }
        // The order is logout first, then the main tab, then the login page carrying the action.
        // Any exception stops the remaining steps and is only printed.
        try {
            XRouter.getRouter().create(ServiceNavigator.class)
                    .getLoginService().logout(LocalInfo.getInstance().getContext(), true);
            XRouter.getRouter().create(MainNavigator.class).toMainTabActivity();
            XRouter.getRouter().create(UserNavigator.class).toUserLoginActivity(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
