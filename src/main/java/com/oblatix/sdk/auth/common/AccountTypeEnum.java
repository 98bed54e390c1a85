/*
 * Lists the account types. Only YING_SHI carries a package name, URI scheme and host, which
 * AuthManager uses to detect the app and build its deep link; for the others these fields stay
 * null.
 */
package com.oblatix.sdk.auth.common;

public enum AccountTypeEnum {
    /**
     * 萤石
     */
    YING_SHI("com.videogo", "videogo", "ys7.com"),

    /**
     * 萤石国际站
     */
    OBLATIX,

    /**
     * HikCloud 国际站
     */
    HIK_CONNECT;

    public String packageName = null;
    public String authScheme;
    public String authHost;

    AccountTypeEnum() {
    }

    AccountTypeEnum(String packageName, String authScheme, String authHost) {
        this.packageName = packageName;
        this.authScheme = authScheme;
        this.authHost = authHost;
    }

}
