package com.videogo.model.v3.configuration;

/**
 * One client configuration entry sent by the server: a key and its value (often JSON).
 */
public class ClientConfigInfo {
    private String configKey;
    private String configValue;

    public String getConfigKey() {
        return configKey;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
