package com.videogo.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.videogo.util.LocalInfo;

/**
 * Push settings and state kept on the phone: which channels may be used, the token of the
 * channel in use, which tokens the server has taken, and the long link's host.
 */
public class PushCache {

    private static final String PREFS = "push_cache";
    private static final String ROM_PUSH_ENABLE = "rom_push_enable";
    private static final String GETUI_PUSH_ENABLE = "getui_push_enable";
    private static final String PUSH_CLIENT_ID = "push_client_id";
    private static final String REGISTERED_PREFIX = "registered_";
    private static final String LEADER_HOST = "leader_host";
    private static final String EZPUSH_FIRST_REGISTER = "ezpush_first_register";

    private static SharedPreferences prefs() {
        Context context = LocalInfo.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static boolean getBoolean(String key, boolean def) {
        SharedPreferences prefs = prefs();
        return prefs == null ? def : prefs.getBoolean(key, def);
    }

    private static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    private static String getString(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(key, null);
    }

    private static void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    /** Whether the phone maker's push may be used (a personal setting, on by default). */
    public static boolean getRomPushEnable() {
        return getBoolean(ROM_PUSH_ENABLE, true);
    }

    public static void setRomPushEnable(boolean enable) {
        putBoolean(ROM_PUSH_ENABLE, enable);
    }

    public static boolean getGetuiPushEnable() {
        return getBoolean(GETUI_PUSH_ENABLE, true);
    }

    /** The token of the push channel in use, or null. */
    public static String getPushClientId() {
        return getString(PUSH_CLIENT_ID);
    }

    public static void setPushClientId(String token) {
        putString(PUSH_CLIENT_ID, token);
    }

    /** Whether the server has taken the token of the channel in use. */
    public static boolean isRegistered() {
        IPushClient client = PushUtils.pushClient;
        if (client == null) {
            return false;
        }
        String token = client.getToken();
        return isRegistered(client.getType(), TextUtils.isEmpty(token) ? getPushClientId() : token);
    }

    /** Whether the server has taken this token for this channel. */
    public static boolean isRegistered(int prototype, String token) {
        return !TextUtils.isEmpty(token) && token.equals(getString(REGISTERED_PREFIX + prototype));
    }

    public static void setRegistered(int prototype, String token) {
        putString(REGISTERED_PREFIX + prototype, token);
    }

    /** Forgets every registration (on logout: the next account registers again). */
    public static void clearRegistered() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(REGISTERED_PREFIX)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /** The host of the long link server the app last connected to. */
    public static String getLeaderHost() {
        return getString(LEADER_HOST);
    }

    public static void setLeaderHost(String host) {
        putString(LEADER_HOST, host);
    }

    public static boolean isEzPushFirstRegisterSuccess() {
        return getBoolean(EZPUSH_FIRST_REGISTER, false);
    }

    public static void setEzPushFirstRegisterSuccess(boolean success) {
        putBoolean(EZPUSH_FIRST_REGISTER, success);
    }
}
