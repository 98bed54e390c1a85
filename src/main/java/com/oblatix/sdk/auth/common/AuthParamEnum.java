/*
 * Names the query and JSON parameters of the auth exchange. getKey returns the explicit key, or
 * the constant's own name when none was given; for example, APPKEY yields "APPKEY" and AUTH_CODE
 * yields "code".
 */
package com.oblatix.sdk.auth.common;

public enum AuthParamEnum {
    /**
     * 我们的服务器返回的结果 code 名字
     */
    RESULT_CODE("resultCode"),

    /**
     * 我们的服务器返回的授权 code
     */
    AUTH_CODE("code"),

    /**
     * 使用方的状态
     */
    STATE("state"),

    /**
     * appkey
     */
    APPKEY,

    /**
     * 使用方的安全检查 url
     */
    REDIRECT_URI,

    /**
     * json请求参数
     */
    REQUEST_PARAM_JSON,

    /**
     * 使用方的推送地址
     */
    PUSH_AUTH_CODE_URI("pushUri");

    public String key;

    AuthParamEnum() {

    }

    AuthParamEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key != null ? key : name();
    }
}
