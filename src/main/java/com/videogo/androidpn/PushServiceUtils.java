/*
 * Starts the push connection for the signed-in user off the main thread. Each entry point first
 * checks LocalInfo for push enabled, a non-empty user name and a non-empty rf session id, and then
 * queues work on ThreadManager's long pool. When LocalInfo reports the user as not logged in, that
 * work first runs a login through the router's login service and refreshes the user microportal
 * shortcut if the login returns true. startPushServer then hands off to
 * EzPushUtils.startPushServer and can retry the whole attempt a given number of times with a pause
 * between tries.
 */
package com.videogo.androidpn;

import android.content.Context;
import android.text.TextUtils;

import com.oblatix.xrouter.XRouter;
import com.videogo.push.EzPushUtils;
import com.videogo.push.PushCache;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ShortcutUtils;
import com.videogo.util.ThreadManager;
import com.videogo.xrouter.navigator.ServiceNavigator;

public class PushServiceUtils {

    private static String TAG = "PushServiceUtils";

    public static void startMqttService(Context context) {

        final LocalInfo localInfo = LocalInfo.getInstance();
        // The precondition is checked on the calling thread. If any part fails, nothing is queued
        // and the method returns without any sign.
        if (localInfo.isMessagePush() && !TextUtils.isEmpty(localInfo.getUserName()) && !TextUtils.isEmpty(localInfo.getRfSessionID())) {
            ThreadManager.getLongPool().execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Login runs only when LocalInfo says the user is not logged in. A false
                        // result from login skips the shortcut update and throws nothing.
                        if (!localInfo.getIsLogin()) {
                            if (XRouter.getRouter().create(ServiceNavigator.class)
                                    .getLoginService().login(false)) {
                                ShortcutUtils.updateUserMicroportalShortcut();
                            }
                        }

                        if (localInfo.getIsLogin()) {
                        }
                    } catch (Exception e) {
                        // Any exception from the login path is logged and swallowed. There is no
                        // retry here, unlike startPushServer.
                        LogUtil.errorLog(TAG, "login failed");
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    public static void startNotificationService(Context context) {

        final LocalInfo localInfo = LocalInfo.getInstance();
        if (localInfo.isMessagePush() && !TextUtils.isEmpty(localInfo.getUserName()) && !TextUtils.isEmpty(localInfo.getRfSessionID())) {
            ThreadManager.getLongPool().execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (!localInfo.getIsLogin()) {
                            if (XRouter.getRouter().create(ServiceNavigator.class)
                                    .getLoginService().login(false)) {
                                ShortcutUtils.updateUserMicroportalShortcut();
                            }
                        }

                        if (localInfo.getIsLogin()) {
                            String host = PushCache.getLeaderHost();
                            if (!TextUtils.isEmpty(host)) {
                            }

                        }
                    } catch (Exception e) {
                        LogUtil.errorLog(TAG, "login failed");
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static void startPushServer(final Context context) {
        // Not from boot, with retry 1: one pass of the loop and no sleep.
        startPushServer(context, false, 1);
    }

    public static void startPushServer(final Context context, int retry) {
        startPushServer(context, false, retry);
    }

    /**
     * retry is the number of attempts. For example, retry 3 runs attempts i=0, 1 and 2, sleeping
     * before i=1 and before i=2. A retry of 0 or less queues a task that does nothing. isBoot true
     * also requires isBootReceivePush.
     */
    public static void startPushServer(final Context context, boolean isBoot, final int retry) {
        final LocalInfo localInfo = LocalInfo.getInstance();
        if (localInfo != null && localInfo.isMessagePush() && (!isBoot || (isBoot && localInfo
                .isBootReceivePush()))
                && !TextUtils.isEmpty(localInfo.getUserName()) && !TextUtils.isEmpty(localInfo.getRfSessionID())) {
            ThreadManager.getLongPool().execute(new Runnable() {

                @Override
                public void run() {
                    for (int i = 0; i < retry; i++) {
                        if (i > 0) {
                            try {
                                // There is an 8000 ms pause between attempts. An interrupt is
                                // printed and then ignored, so the next attempt starts at once.
                                Thread.sleep(8000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // The state is checked again on every attempt because the user may have
                        // logged out or turned push off during the sleep. The return ends all
                        // remaining attempts.
                        if (!localInfo.isMessagePush() || localInfo.isLogout() || TextUtils.isEmpty(localInfo.getUserName()) || TextUtils.isEmpty(localInfo.getRfSessionID())) {
                            return;
                        }
                        LogUtil.errorLog(TAG, "start push login...." + i + "/" + retry);
                        try {
                            // If already logged in, no login call is made and the push server
                            // starts directly.
                            if (localInfo.getIsLogin() && !localInfo.isLogout()) {
                                EzPushUtils.startPushServer(context);
                            } else {
                                if (XRouter.getRouter().create(ServiceNavigator.class)
                                        .getLoginService().login(false)) {
                                    ShortcutUtils.updateUserMicroportalShortcut();
                                    EzPushUtils.startPushServer(context);
                                }
                            }
                            // The loop is left once either branch finishes without throwing, so a
                            // login that returns false also ends it. Only an exception leads to
                            // another attempt.
                            break;
                        } catch (Exception e) {
                            // The exception is swallowed so that the loop goes on to its next
                            // attempt, if one is left.
                            LogUtil.errorLog(TAG, "login failed");
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

    }
}
