package com.videogo.open;

/**
 * What a third-party platform answered for a sign-in: the platform's key (see OAuthType), the
 * user's id there, the access token and when it expires (milliseconds).
 */
public class OpenAccessInfo {
    private String authType;
    private String userId;
    private String accessToken;
    private long expireTime;

    public OpenAccessInfo(String authType) {
        this.authType = authType;
    }

    public String getAuthType() {
        return authType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
