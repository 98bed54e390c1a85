/*
 * Carries the fields of one auth request. Gson turns it into the JSON that AuthManager sends in
 * the deep link or the web view extra, and AuthUtil later turns that JSON into query parameters.
 */
package com.oblatix.sdk.auth.common;

import com.google.gson.Gson;

import java.io.Serializable;

public class AuthRequest implements Serializable {
    public final static String TAG = AuthRequest.class.getSimpleName();

    /**
     * 授权地址
     */
    public String authUrl;

    /**
     * 向萤石申请的 appKey，用于标识是哪个客户端。
     */
    public String appKey;
    /**
     * 第三方client端使用SDK时传递的packageName，该packageName用于与appKey对应， 用于判断客户端是否合法。
     */
    public String packageName;

    /**
     * 使用方添加的字段，用于标识状态， 授权成功后将原样返回。
     */
    public String state;
    /**
     * 第三方client通过sessionId关联登录态与SDK登录，由第三方server服务提供。
     */
    public String sessionId;
    /**
     * 使用 oblatix 开放能力时，向萤石申请的权限范围。
     */
    public String scope;

    /**
     * 使用方的安全检查 url
     */
    public String redirectUri;

    /**
     * 是否要打开app拉起授权页面
     */
    public boolean openAppAuthPage;

    /**
     * Gson serializes the instance fields and skips static TAG. By default it also leaves out null
     * fields, so unset strings do not appear in the JSON.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
