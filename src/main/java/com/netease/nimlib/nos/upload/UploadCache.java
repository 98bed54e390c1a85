/*
 * Persists per-file upload state and tokens in one SharedPreferences file scoped to the app key,
 * so an interrupted upload can be resumed later. Three key families share the file: "fc/"+path for
 * a cached upload URL, "bo/"+path for the JSON form of UploadInfo, and
 * module+"_tokens_"+expiration for tokens. Every write uses apply(), which updates the in-memory
 * map at once and writes to disk in the background.
 */
package com.netease.nimlib.nos.upload;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.NimContext;
import com.netease.nimlib.nos.core.upload.model.UploadInfo;

public final class UploadCache {

    /**
     * Opened on each call; because the file name includes the app key, entries stored under
     * different app keys never see each other.
     */
    public static SharedPreferences getPrefs() {
        Context context = NimContext.getContext();
        return context.getSharedPreferences("NimSDK_NOS_" + NimContext.getAppKey(), Context.MODE_PRIVATE);
    }

    // 获得 URL 缓存
    private static final String CN = "fc/";  // cached url

    public static String getCachedUrl(String path) {
        return getPrefs().getString(CN + path, null);
    }

    // 上传信息缓存
    private static final String UI = "bo/";   // upload info

    // 保存上传信息
    public static void saveUploadInfo(String path, UploadInfo info) {
        SharedPreferences.Editor editor = getPrefs().edit();
        String data = UploadInfo.toJson(info);
        editor.putString(UI + path, data);
        editor.apply();
    }

    // 获得 Token
    private static final String TK = "_tokens_"; // tokens

    /**
     * A null expiration is concatenated as "null", so module "img" with a null expiration reads
     * key "img_tokens_null".
     */
    public static String getToken(String module, Long expiration) {
        return getPrefs().getString(module + TK + expiration, null);
    }

    // 保存 Token
    public static void saveToken(String module, Long expiration, String token) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(module + TK + expiration, token);
        editor.apply();
    }

    // 缓存 URL 保存在 SharedPreferences 中
    public static void saveCachedUrl(String path, String url) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(CN + path, url);
        editor.apply();
    }

    public static void removeCachedUrl(String path) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(CN + path);
        editor.apply();
    }

    /**
     * Returns null when no entry exists; otherwise parsing is left entirely to
     * UploadInfo.fromJson.
     */
    public static UploadInfo getUploadInfo(String path) {
        String info = getPrefs().getString(UI + path, null);
        if (info == null) return null;
        return UploadInfo.fromJson(info);
    }

    public static void removeUploadInfo(String path) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(UI + path);
        editor.apply();
    }
}
