package com.videogo.model.v3.configuration;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The gray (staged roll-out) switches and values that the server hands the app. Each holds the
 * value last fetched for it (GrayConfigRepository), as text.
 */
public enum GrayConfigType {
    AD_INTERVAL_TIME,
    AD_REFRESH_TIME,
    AD_TOTAL_TIME,
    AUTO_CONFIG(63),
    CHANGE_WIFI_Q_CONFIG,
    CLOUD_MANAGE_RN,
    CLOUD_SERVICE_B,
    CLOUD_SHARE_CONFIG,
    CLOUD_SPACE_CONFIG,
    CLOUD_STORAGE_RN,
    CONFIG_LBS_IP,
    CONNECT_AP_Q_CONFIG,
    CRASH_HANDLER_TYPE,
    DCLOG_DETAIL,
    DCLOG_LOGIN_ENABLE,
    DEEP_LINK_APP,
    DYNAMIC_LOG_ENABLE,
    EXPERIENCE_DEVICE,
    FILTER_SHOW_CONFIG,
    HOME_PAGE_WEATHER,
    HTTP_API_LOG,
    HUMEN_DETECTION_RN,
    LIVE_PLAY_AD_WAIT_TIME,
    LIVE_PLAY_VALUE_ADD_HEIGHT,
    LOCAL_PLAYBACK_SLEEP_TIME,
    LOG_CACHE,
    LOG_ENABLE,
    LOG_UPLOAD,
    MEMBER_CENTRE,
    MINI_PROGRAM_ENABLE,
    MULTI_PLAY_ENTRANCE,
    NEW_YIBING_FOR_UNENCRYPTED,
    P2P_MAX_CONNECT_COUNT,
    PERSONAL_CONFIG_INFOS_MY_MALL(37),
    PERSONAL_CONFIG_INFOS_RECOMMEND(39),
    PERSONAL_CONFIG_INFOS_VAS(38),
    PLAYBACK_TIMELINE_NEW,
    PLAY_EXPERIMENT_CONFIG,
    PLAY_IMAGE_DYNAMIC,
    PLAY_OVER_LIMIT_CONFIG,
    REACT_NATIVE_DIALOG,
    RECEIVE_POINTS_CONFIG,
    RESOURCE_PAGE_SIZ,
    REVERSE_DIRECT,
    RN_BUNDLE_VERSION,
    RN_URL_CACHE_IP,
    SPLASH_AD_SHOW_RULE_INFO,
    SYSTEM_PERMISSION_SETTING,
    TAB_CONFIG,
    TELEPHONE_ALARM_RN,
    UI_COMPONENT_CONFIG,
    UPDATE_NEW_DEVICE_TYPE,
    USER_SCENE_LOG,
    VTDU_CACHE,
    YIBING_FOR_UNENCRYPTED,
    YIBING_PROXY;

    private volatile String value;
    /** The number the screens know the switch by (0 where none compares it). */
    private final int grayType;

    GrayConfigType() {
        this(0);
    }

    GrayConfigType(int grayType) {
        this.grayType = grayType;
    }

    public int getGrayType() {
        return grayType;
    }

    /** The name the server knows the switch by. */
    public String getKey() {
        return name();
    }

    public void setConfig(String value) {
        this.value = value;
    }

    public String getStringConfig() {
        return value;
    }

    /** On when the value is "true" or a number other than 0. */
    public boolean getBooleanConfig() {
        if (value == null) {
            return false;
        }
        String v = value.trim();
        if ("true".equalsIgnoreCase(v)) {
            return true;
        }
        try {
            return Double.parseDouble(v) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The value as a whole number, or 0 when it is none. */
    public int getIntConfig() {
        if (value == null) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The value read as JSON into the given type, or null when there is none. */
    public <T> T getConfig(Type type) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return new Gson().fromJson(value, type);
    }
}
