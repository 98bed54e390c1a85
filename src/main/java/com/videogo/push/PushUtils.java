/*
 * Registers third-party push tokens on a background worker with retries, and turns incoming push
 * payloads into a notification intent. registerThridPush checks PushCache's per-provider enable
 * flags and its record of registered tokens. It checks them again on the worker before calling
 * PushAccount up to three times, with growing randomized pauses. transmitNotification parses a
 * JSON payload into id, message, ext and an optional t, then delivers a
 * NOTIFICATION_RECEIVED_ACTION intent. Delivery goes directly to the navigator's notification
 * service when the running process name matches, and by broadcast otherwise.
 */
package com.videogo.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oblatix.xrouter.XRouter;
import com.videogo.util.BroadcastUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.xrouter.navigator.MainNavigator;

import java.security.SecureRandom;

import org.json.JSONObject;

public class PushUtils
{
    /**
     * isPushServerEnabled reports false while this is null, whatever PushCache says about
     * registration.
     */
    public static IPushClient pushClient;
    public static String TAG = "PushUtils";
    public static volatile boolean hasDoorAndCateEyeMessage;

    public static boolean hasOutSideMessage;

    public static String isShowMainTab = "";

    /**
     * Starts at -1; volatile so a write from one thread is seen by readers on others.
     */
    public static volatile int callingType = -1;

    /**
     * One shared instance supplies the random part of the retry pause, so every retry draws from
     * the same generator.
     */
    public static final SecureRandom secureRandom = new SecureRandom();

    public static SecureRandom getSecureRandom() {
        return secureRandom;
    }

    public static String getTag() {
        return TAG;
    }

    public static void startPushServer(Context context)
    {
    }

    /**
     * True only when a client object has been set and PushCache also reports a registration; both
     * conditions are needed.
     */
    public static boolean isPushServerEnabled()
    {
        return (pushClient != null && PushCache.isRegistered());
    }

    /**
     * Only writes a debug log; no connection or client state is touched here.
     */
    public static void stopPushServer(Context context)
    {
        LogUtil.debugLog(TAG, "push stopPushServer() ");
    }

    /**
     * 注册友第三方推送
     * @param context
     * @param prototype
     * @param token
     */
    public static void registerThridPush(final Context context, final int prototype, final String token)
    {
        // Code 12 is PROTO_TYPE_GETUI: Getui registration is skipped while PushCache has it
        // disabled. ROM providers are likewise gated by the ROM push flag, and an empty token or
        // an already recorded protocol/token pair ends the call without queuing work.
        if (prototype == 12 && !PushCache.getGetuiPushEnable()) {
            return;
        }
        if (isRomPush(prototype) && !PushCache.getRomPushEnable()) {
            return;
        }
        if (TextUtils.isEmpty(token) || PushCache.isRegistered(prototype, token)) {
            return;
        }
        LogUtil.infoLog(TAG, prototype + " registerThridPush clientid:" + token);

        // The work runs on the pool ThreadManager returns for TAG, so the caller never blocks on
        // network calls or sleeps.
        ThreadManager.getSinglePool(TAG).execute(new Runnable()
        {
            @Override
            public void run() {
                // The same three checks are repeated on the worker because settings or
                // registration state can change while the task waits in the queue.
                if (prototype == 12 && !PushCache.getGetuiPushEnable()) {
                    return;
                }
                if (isRomPush(prototype) && !PushCache.getRomPushEnable()) {
                    return;
                }
                if (TextUtils.isEmpty(token) || PushCache.isRegistered(prototype, token)) {
                    return;
                }
                // up to three attempts, with a randomized, doubling delay after each failure
                int maxRetries = 3;
                // The first pause is 2000 ms plus 0 to 999 ms and doubles after each failed
                // attempt. For example, starting at 2500 the waits are 2500 then 5000 ms. The
                // third failure breaks without sleeping, so there are at most two pauses.
                long sleepMillis = 2000 + PushUtils.getSecureRandom().nextInt(1000);
                for (int currentretries = 1; currentretries <= maxRetries; currentretries++) {
                    // Checked before each attempt so that a sign-out stops any further
                    // registration tries.
                    if (LocalInfo.getInstance().isLogout()) {
                        return;
                    }
                    try
                    {
                        // register push token
                        if (prototype == 12) {
                            // Success returns at once, skipping the failure log. A prototype that
                            // is neither 12 nor a ROM code makes no call and throws nothing, so
                            // the loop runs its three passes without pausing and ends at the
                            // failure log.
                            PushAccount.registerGetuiPush(token);
                            LogUtil.infoLog(getTag(),  "registerGetuiPush success");
                            return;
                        } else if (isRomPush(prototype)) {
                            PushAccount.registerThridPush(token, prototype);
                            LogUtil.infoLog(getTag(),  "registerThridPush success");
                            return;
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                        // After the last attempt there is no pause; control falls through to the
                        // failure log below.
                        if (currentretries == maxRetries) {
                            break;
                        }
                        try {
                            LogUtil.debugLog(getTag(),  "Sleeping for " + sleepMillis + " ms before retry");
                            Thread.sleep(sleepMillis);
                            // increase the time between retries
                            sleepMillis *= 2;
                        } catch (InterruptedException e) {
                            LogUtil.debugLog(getTag(),  "Thread interrupted: abort remaining retries!");
                            // Restores the interrupt flag that sleep cleared, so the pool thread's
                            // owner can still see it. The method then returns without logging
                            // failure.
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                }
                LogUtil.infoLog(getTag(),  "registerThridPush fail");
            }
        });
    }

    /**
     * Matches Huawei 10, Xiaomi 11, Meizu 13, OPPO 14 and vivo 15. Getui 12 is kept apart and
     * gated by its own enable flag.
     */
    public static boolean isRomPush(int prototype) {
        return prototype == PushConsts.PROTO_TYPE_HUWAWEI || prototype == PushConsts.PROTO_TYPE_XIAOMI
                || prototype == PushConsts.PROTO_TYPE_MEIZU || prototype == PushConsts.PROTO_TYPE_OPPO
                || prototype == PushConsts.PROTO_TYPE_VIVO;
    }

    /**
     * Copies the five fields into extras on a new intent, with t stored as a long and the protocol
     * code as an int, then picks a delivery path.
     */
    public static void transmitNotification(final Context context, final String notificatonId, final String message,
                                            final String ext, final long t, final int prototype) {
        Intent intent = new Intent(PushConsts.NOTIFICATION_RECEIVED_ACTION);
        intent.putExtra(PushConsts.NOTIFICATION_ID, notificatonId);
        intent.putExtra(PushConsts.NOTIFICATION_MESSAGE, message);
        intent.putExtra(PushConsts.NOTIFICATION_EXT, ext);
        intent.putExtra(PushConsts.NOTIFICATION_T, t);
        intent.putExtra(PushConsts.PROTO_TYPE, prototype);

        // When the running process name equals this package name, the intent goes straight to the
        // MainNavigator's notification service through XRouter. Any other process, or a null name,
        // falls to the broadcast path.
        if (TextUtils.equals(LocalInfo.getInstance().getRunningProcessName(), "com.oblatix.enjoylife")) {
            XRouter.getRouter().create(MainNavigator.class).getPushNotificationService()
                    .receiveNotification(context, intent);
        } else {
            BroadcastUtil.sendBroadcast(context, intent, "com.videogo.androidpn.AndroidpnReceiver");
        }
    }

    /**
     * Only calls stopPushServer, which logs; nothing on the shown path throws despite the declared
     * exception.
     */
    public static void unregisterPushAccount(Context context) throws Exception
    {
        stopPushServer(context);
    }

    public static void transmitNotification(Context context, String pushData, int prototype) {
        // Empty or null payloads return before any parsing.
        if (TextUtils.isEmpty(pushData)) {
            return;
        }
        // The same provider enable flags as registration apply, so a disabled Getui or ROM channel
        // drops its notifications here.
        if (prototype == 12 && !PushCache.getGetuiPushEnable()) {
            return;
        }
        if (isRomPush(prototype) && !PushCache.getRomPushEnable()) {
            return;
        }
        JSONObject info;
        try {
            info = new JSONObject(pushData);
            // All three of id, ext and message must be present, or the payload is dropped
            // silently; t is optional and defaults to -1. For example,
            // {"id":"a","ext":"b","message":"c"} produces an intent with NOTIFICATION_T of -1.
            if (info.has("id") && info.has("ext") && info.has("message")) {
                PushUtils.transmitNotification(context, info.getString("id"),info.getString("message"),
                        info.getString("ext"), info.optLong("t", -1), prototype);
            }
        } catch (Exception e) {
            // Malformed JSON, or a failure while reading fields, is printed and swallowed, so no
            // intent is sent and the caller sees no error.
            e.printStackTrace();
        }
    }
}
