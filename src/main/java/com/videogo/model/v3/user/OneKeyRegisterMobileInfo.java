/*
 * Holds an access token, a mobile number and an isExist flag, read through getters only.
 */
package com.videogo.model.v3.user;

public class OneKeyRegisterMobileInfo {
    public String accessToken;
    public String mobile;
    public boolean isExist;

    public String getAccessToken() {
        return accessToken;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isExist() {
        return isExist;
    }

}
