package com.videogo.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

/**
 * Starts and stops the push channels: the app's own long link, plus the phone maker's push where
 * there is one and the user allows it (PushCache.getRomPushEnable). Each channel is a router
 * provider (an IPushClient); what it receives goes on to PushUtils.transmitNotification, and its
 * token to the server (PushUtils.registerThridPush).
 */
public class EzPushUtils {

    public static final String TAG = "EzPushUtils";

    public static final String PATH_LONG_LINK = "/push/EzPush";
    public static final String PATH_OPPO = "/push/OPushClient";
    public static final String PATH_MEIZU = "/push/MeizuPushClient";

    private static Context appContext;
    private static IPushClient longLinkClient;

    /** What a channel receives: a push (JSON with id, message, ext and t) or a connection event. */
    static EzMsgReceiverListener receiverListener(final int protoType) {
        return new EzMsgReceiverListener() {
            @Override
            public void onEzPushReceiver(String data) {
                LogUtil.infoLog(TAG, "push received " + data);
                if (appContext != null) {
                    PushUtils.transmitNotification(appContext, data, protoType);
                }
            }

            @Override
            public void onEventReceiver(int event) {
                LogUtil.infoLog(TAG, "push channel " + protoType + " event " + event);
            }
        };
    }

    /** Where the long link connects, and as whom. */
    static IPushOptions pushOptions() {
        final LocalInfo localInfo = LocalInfo.getInstance();
        return new IPushOptions() {
            @Override
            public String getServerAddress() {
                String host = PushCache.getLeaderHost();
                return TextUtils.isEmpty(host) ? localInfo.getServAddr(false, false) : host;
            }

            @Override
            public int getServerPort() {
                return PushConsts.XMPPPORT;
            }

            @Override
            public String getConfigPath() {
                return LocalInfo.getFilePath();
            }

            @Override
            public String getAppType() {
                return String.valueOf(PushConsts.PUSH_DEVICE_TYPE_NORMAL);
            }

            @Override
            public String getPhoneId() {
                return localInfo.getHardwareCode();
            }

            @Override
            public String getUserId() {
                return localInfo.getUserID();
            }

            @Override
            public String getSession() {
                return localInfo.getSessionID();
            }
        };
    }

    private static IPushClient findClient(String path) {
        try {
            Object provider = ARouter.getInstance().build(path).navigation();
            return provider instanceof IPushClient ? (IPushClient) provider : null;
        } catch (Exception e) {
            LogUtil.errorLog(TAG, "no push client at " + path + ": " + e.getMessage());
            return null;
        }
    }

    /** The phone maker's push channel for this phone, or null. */
    private static IPushClient findRomClient(Context context) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String path = null;
        if (maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus")) {
            path = PATH_OPPO;
        } else if (maker.contains("meizu")) {
            path = PATH_MEIZU;
        }
        if (path == null) {
            return null;
        }
        IPushClient client = findClient(path);
        return client != null && client.isSupport(context) ? client : null;
    }

    /** Connects the long link (when the user has agreed to the privacy policy). */
    public static synchronized void initEzLongLink(Application application) {
        appContext = application.getApplicationContext();
        if (longLinkClient == null) {
            longLinkClient = findClient(PATH_LONG_LINK);
            if (longLinkClient == null) {
                return;
            }
            longLinkClient.initialize(appContext, pushOptions(), receiverListener(PushConsts.PROTO_TYPE_EZPUSH));
        }
        if (!TextUtils.isEmpty(LocalInfo.getInstance().getSessionID())) {
            longLinkClient.turnOnPush();
        }
    }

    /** Starts the push channels for the logged in account. */
    public static synchronized void startPushServer(Context context) {
        appContext = context.getApplicationContext();
        PushUtils.startPushServer(appContext);
        if (longLinkClient != null) {
            longLinkClient.turnOnPush();
        }
        if (!PushCache.getRomPushEnable()) {
            return;
        }
        IPushClient client = PushUtils.pushClient != null ? PushUtils.pushClient : findRomClient(appContext);
        if (client == null) {
            return;
        }
        if (PushUtils.pushClient == null) {
            PushUtils.pushClient = client;
            client.initialize(appContext, pushOptions(), receiverListener(client.getType()));
        }
        client.turnOnPush();
        String token = client.getToken();
        if (!TextUtils.isEmpty(token)) {
            refreshToken(token);
        }
    }

    /** Stops the channels and forgets the account's registrations (logout, switch of account). */
    public static synchronized void unregisterPushAccount(Context context) throws Exception {
        if (longLinkClient != null) {
            longLinkClient.turnOffPush();
        }
        if (PushUtils.pushClient != null) {
            PushUtils.pushClient.turnOffPush();
        }
        PushCache.clearRegistered();
        PushCache.setEzPushFirstRegisterSuccess(false);
        PushUtils.unregisterPushAccount(context);
    }

    /** A channel has a (new) token: keep it and register it with the server. */
    public static void refreshToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        PushCache.setPushClientId(token);
        IPushClient client = PushUtils.pushClient;
        if (client != null && appContext != null) {
            PushUtils.registerThridPush(appContext, client.getType(), token);
        }
    }

    /** The push behind a click on a system notification that a channel posted, or null. */
    public static EzPushReceiverInfo parseIntentFromSystemNotificationClick(Intent intent) {
        if (intent == null) {
            return null;
        }
        IPushClient client = PushUtils.pushClient;
        if (client != null) {
            EzPushReceiverInfo info = client.parseIntentFromClick(intent);
            if (info != null) {
                return info;
            }
        }
        String data = intent.getStringExtra("EZ_PUSH_DATA");
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return new Gson().fromJson(data, EzPushReceiverInfo.class);
        } catch (Exception e) {
            LogUtil.errorLog(TAG, "bad push data " + data);
            return null;
        }
    }

    public static boolean isEzPushFirstRegisterSuccess() {
        return PushCache.isEzPushFirstRegisterSuccess();
    }

    public static void saveEzPushFirstRegisterSuccess(boolean success) {
        PushCache.setEzPushFirstRegisterSuccess(success);
    }

    /** The session changed: the long link connects again with it. */
    public static synchronized void refreshSession() {
        if (longLinkClient == null) {
            return;
        }
        longLinkClient.turnOffPush();
        if (!TextUtils.isEmpty(LocalInfo.getInstance().getSessionID())) {
            longLinkClient.turnOnPush();
        }
    }
}
