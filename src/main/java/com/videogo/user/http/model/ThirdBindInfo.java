package com.videogo.user.http.model;

/**
 * One outside account (WeChat, ...) bound to the user: its type key and its id there.
 */
public class ThirdBindInfo {
    public String oauth;
    public String oauthId;

    public String getOauth() {
        return oauth;
    }

    public String getOauthId() {
        return oauthId;
    }
}
