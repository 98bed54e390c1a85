/*
 * Holds five process-wide string values in static fields. Each getter returns the in-memory field,
 * or, when that field is null or empty, the result of SPUtils.getString under a fixed key. Setters
 * write only the in-memory field, so the stored value is used until something sets a non-empty
 * value here.
 */
package com.netease.nim.uikit.exclusive;

import android.text.TextUtils;

import com.netease.nim.uikit.common.SPUtils;

/**
 * 单独维护一些缓存
 */
public class ExclusiveInfoCache {
    /**
     * The fields are public and static, so callers can also assign them directly. An empty or null
     * value counts as unset for the matching getter.
     */
    public static String uuid = "";
    public static String homePageUrl = "";
    public static String avatarUrl = "";
    public static String oblatixUserAvatarUrl = "";
    public static String oblatixUserNickName = "";

    /**
     * TextUtils.isEmpty is true for both null and "". Setting uuid to either of these makes the
     * next call read the "sp_uuid" key instead of the field.
     */
    public static String getUuid() {
        return TextUtils.isEmpty(uuid)?SPUtils.getString("sp_uuid"):uuid;
    }

    public static String getAvatarUrl() {
        return TextUtils.isEmpty(avatarUrl)?SPUtils.getString("sp_service_avatar_url"):avatarUrl;
    }

    public static String getHomePageUrl() {
        return TextUtils.isEmpty(homePageUrl)?SPUtils.getString("sp_service_homepage"):homePageUrl;
    }

    public static String getOblatixUserAvatarUrl() {
        return TextUtils.isEmpty(oblatixUserAvatarUrl)?SPUtils.getString("sp_ezvizuser_avatar_url"):oblatixUserAvatarUrl;
    }

    public static String getOblatixUserNickName() {
        return TextUtils.isEmpty(oblatixUserNickName)?SPUtils.getString("sp_ezvizuser_nickname"):oblatixUserNickName;
    }

    /**
     * Every setter changes only memory. Passing null or "" does not clear the stored key; the
     * getter falls back to it again.
     */
    public static void setHomePageUrl(String url) {
        ExclusiveInfoCache.homePageUrl = url;
    }

    public static void setAvatarUrl(String url) {
        ExclusiveInfoCache.avatarUrl = url;
    }

    public static void setUuid(String uuid) {
        ExclusiveInfoCache.uuid = uuid;
    }

    public static void setOblatixUserAvatarUrl(String oblatixUserAvatarUrl) {
        ExclusiveInfoCache.oblatixUserAvatarUrl = oblatixUserAvatarUrl;
    }

    public static void setOblatixUserNickName(String nickName) {
        ExclusiveInfoCache.oblatixUserNickName = nickName;
    }
}
