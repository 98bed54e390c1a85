package com.videogo.add.log;

import com.videogo.log.scene.SceneInfo;

/**
 * The scenes logged while a device is added: the serial search, the configuration centre, the
 * Wi-Fi, AP, sound wave and reset steps. They all share the operation that the serial search
 * starts (SEARCH_SEARCH), so one adding flow's logs can be followed together.
 */
public enum AddOpt implements SceneInfo {
    /**
     * Each scene name is the constant name in lower case with an "add_" prefix, so AP_CONFIG_QUIT
     * becomes "add_ap_config_quit". getSceneName returns this string, so renaming a constant
     * leaves the logged name unchanged.
     */
    AP_CONFIG_CLOSE_CHOOSE_DIALOG("add_ap_config_close_choose_dialog", "add_device", false),
    AP_CONFIG_NOT_FOUND_AP("add_ap_config_not_found_ap", "add_device", false),
    AP_CONFIG_QUIT("add_ap_config_quit", "add_device", false),
    AP_CONFIG_RECONNECT_AP("add_ap_config_reconnect_ap", "add_device", false),
    AP_CONFIG_REPUT_VEFIFYCODE("add_ap_config_reput_vefifycode", "add_device", false),
    CONFIG_CENTER_ADD_DEVICE("add_config_center_add_device", "add_device", false),
    CONFIG_CENTER_ADD_RETRY("add_config_center_add_retry", "add_device", false),
    CONFIG_CENTER_CHOOSE_AP_CONFIG("add_config_center_choose_ap_config", "add_device", false),
    CONFIG_CENTER_CHOOSE_ERECTION_SERVICE("add_config_center_choose_erection_service", "add_device", false),
    CONFIG_CENTER_CHOOSE_SCAN_QRCODE("add_config_center_choose_scan_qrcode", "add_device", false),
    CONFIG_CENTER_CHOOSE_WIRELESS("add_config_center_choose_wireless", "add_device", false),
    CONFIG_CENTER_CLICK_T14("add_config_center_click_t14", "add_device", false),
    CONFIG_CENTER_MORE_CONFIG_METHOD("add_config_center_more_config_method", "add_device", false),
    CONFIG_CENTER_MORE_HELP("add_config_center_more_help", "add_device", false),
    CONFIG_CENTER_QUIT("add_config_center_quit", "add_device", false),
    CONFIG_CENTER_REGIST_RETRY("add_config_center_regist_retry", "add_device", false),
    CONFIG_CENTER_SEARCH("add_config_center_search", "add_device", false),
    CONFIG_CENTER_WIFI_RETRY("add_config_center_wifi_retry", "add_device", false),
    CONFIG_WIFI_CHECK_WIFI("add_config_wifi_check_wifi", "add_device", false),
    CONFIG_WIFI_CONNECT_WIFI("add_config_wifi_connect_wifi", "add_device", false),
    CONFIG_WIFI_LOCATION_PERMISSION("add_config_wifi_location_permission", "add_device", false),
    CONFIG_WIFI_LOCATION_SWITCH("add_config_wifi_location_switch", "add_device", false),
    CONFIG_WIFI_WIFI_HELP("add_config_wifi_wifi_help", "add_device", false),
    PREPARE_NEXT("add_prepare_next", "add_device", false),
    PREPARE_RESET("add_prepare_reset", "add_device", false),
    RESET1_NEXT("add_reset1_next", "add_device", false),
    RESET2_NEXT("add_reset2_next", "add_device", false),
    SEARCH_CLICK_ADD("add_search_click_add", "add_device", false),
    SEARCH_CLICK_OFFLINE_CONFIG("add_search_click_offline_config", "add_device", false),
    SEARCH_CLICK_SEARCH("add_search_click_search", "add_device", false),
    SEARCH_CONFIGRATION("add_search_configration", "add_device", false),
    /**
     * This is the only constant whose third argument is true, so isOriginalScene returns true for
     * it alone.
     */
    SEARCH_SEARCH("add_search_search", "add_device", true),
    SOUNDWAVE_PREPARE_NEXT("add_soundwave_prepare_next", "add_device", false);

    /**
     * All three fields are final and set once per constant by the constructor, so a scene's name,
     * category and flag never change at run time.
     */
    private final String sceneName;
    private final String operateCategory;
    private final boolean originalScene;

    AddOpt(String sceneName, String operateCategory, boolean originalScene) {
        this.sceneName = sceneName;
        this.operateCategory = operateCategory;
        this.originalScene = originalScene;
    }

    /**
     * Every constant passes "add_device", so this returns the same category for the whole enum.
     */
    @Override
    public String getOperateCategory() {
        return operateCategory;
    }

    @Override
    public boolean isOriginalScene() {
        return originalScene;
    }

    /**
     * Fixed at true for every constant; unlike the other getters, it reads no field.
     */
    @Override
    public boolean isAutoGenerateId() {
        return true;
    }

    @Override
    public String getSceneName() {
        return sceneName;
    }
}
