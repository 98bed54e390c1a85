/*
 * Holds the string keys, intent action names and numeric codes that the push code shares.
 * PushUtils reads the protocol codes to decide how a token is registered. It also uses the
 * NOTIFICATION_* keys, PROTO_TYPE and NOTIFICATION_RECEIVED_ACTION to build the intent that
 * carries an incoming notification.
 */
package com.videogo.push;

import com.videogo.constant.Constant;

/**
 * Extends Constant, so Constant's static fields can also be reached through the PushConsts name.
 */
public class PushConsts extends Constant{
    public static final String PUSH_TAG = "1";
    /**
     * The key strings equal their own field names, so a stored value can be found by the same text
     * in code and in data.
     */
    public static final String XMPP_HOST = "XMPP_HOST";
    public static final String XMPP_PORT = "XMPP_PORT";

    public static final String DEVICE_TOKEN = "DEVICE_TOKEN";
    public static final String MSG_ID = "MSG_ID";
    public static final String MSG_SUB_TYPE = "MSG_SUB_TYPE";
    public static final String ALARM_TYPE = "ALARM_TYPE";

    /**
     * Each NOTIFICATION_* constant is an intent extra key, not a value.
     */
    public static final String NOTIFICATION_NEW = "NOTIFICATION_NEW";
    public static final String REGISTERED = "REGISTERED";
    /**
     * transmitNotification puts the payload's id, message and ext under NOTIFICATION_ID,
     * NOTIFICATION_MESSAGE and NOTIFICATION_EXT as strings, and NOTIFICATION_T as a long that is
     * -1 when the JSON has no t field.
     */
    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
    public static final String NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE";
    public static final String NOTIFICATION_EXT = "NOTIFICATION_EXT";
    public static final String NOTIFICATION_T = "NOTIFICATION_T";
    public static final String NOTIFICATION_TYPE = "NOTIFICATION_TYPE";

    public static final String IS_BACK_MAINTAB = "is_back_maintab";

    public static final String PROTOTYPE = "PROTOTYPE";

    public final static String MQTTS = "MQTTS";

    /**
     * default xmpp port
     */
    public static final int XMPPPORT = 5222;

    /**
     * xmpp protocol
     */
    public static final int PROTO_TYPE_XMPP = 1;

    /**
     * mqtt protocol
     */
    public static final int PROTO_TYPE_MQTT = 2;

    /**
     * oblatix protocol
     */
    public static final int PROTO_TYPE_EZPUSH = 3;

    /**
     * gcm protocol
     */
    public static final int PROTO_TYPE_GCM = 0;

    /**
     * getui protocol
     */
    public static final int PROTO_TYPE_GETUI = 12;

    /** 华为推送 */
    public static final int PROTO_TYPE_HUWAWEI = 10;

    /** 小米推送 */
    public static final int PROTO_TYPE_XIAOMI = 11;

    /** 魅族推送 */
    public static final int PROTO_TYPE_MEIZU = 13;

    /**
     * fcm protocol
     */
    public static final int PROTO_TYPE_FCM = 14;
    /** OPPO推送 */
    public static final int PROTO_TYPE_OPPO = 14;
    /** vivo推送 */
    public static final int PROTO_TYPE_VIVO = 15;

    /**
     * normal client
     */
    public static final int PUSH_DEVICE_TYPE_NORMAL = 1;

    /**
     * gcm client
     */
    public static final int PUSH_DEVICE_TYPE_GCM = 4;

    /**
     * ys7
     */
    public static final String PUSH_APP_TYPE = "ys7";

    /**
     * Extra key under which transmitNotification stores the int protocol code, such as 12 for
     * Getui or 10 for Huawei, so the receiver knows which channel delivered the message.
     */
    public static final String PROTO_TYPE = "PROTO_TYPE";


    /**
     * Action of every intent built by transmitNotification, whether it is handed straight to the
     * notification service or broadcast.
     */
    public static final String NOTIFICATION_RECEIVED_ACTION = "com.oblatix.enjoylife.androidpn.NOTIFICATION_RECEIVED_ACTION";


    /**
     * delete notification intent
     */
    public static final String NOTIFICATION_DELETE_ACTION = "com.oblatix.enjoylife.androidpn.NOTIFICATION_DELETE_ACTION";

    /**
     * push restart intent
     */
    public static final String PUSH_RESTART_ACTION = "com.oblatix.enjoylife.androidpn.PUSH_RESTART_ACTION";

    //for push error
    public static final String ANDROID_PARAMETER_ERROR = "100";
    /**
     * Error codes are kept as strings rather than ints, so callers compare them as text.
     */
    public static final String ANDROID_INTERNAL_ERROR = "101";


    /**
     * tag
     */
    public final static int TYPE_ADD_TAG = 2023;
    public final static int TYPE_DEL_TAG = 2024;
    public final static int TYPE_BIND_ALIAS = 2025;
    public final static int TYPE_UNBIND_ALIAS = 2026;
    /**
     * Operation codes run from 2021 to 2027: register and unregister take 2021 and 2022, the tag
     * and alias operations take 2023 to 2026, and the combined tag operation takes 2027.
     */
    public final static int TYPE_REGISTER = 2021;
    public final static int TYPE_UNREGISTER = 2022;
    public final static int TYPE_AND_OR_DEL_TAG = 2027;
}
