package com.oblatix.opensdk.oauth;

/**
 * An authorized app's request to open a page of this app for its user (deviceList or alarmList).
 */
public class OpenPageReq {
    public String openId;
    public String clientId;
    public String oAuthdomain;
    public String bundleId;
    public String page;
}
