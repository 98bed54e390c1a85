/*
 * Lists the third-party account types a user can be linked with, each carrying a lookup key, a
 * numeric bind type, and resource ids for its label and icon. getOAuthType turns a key string back
 * into a constant, and OpenServiceUtil switches on the constant to pick a service.
 */
package com.videogo.open;

import android.text.TextUtils;

import com.videogo.common.R;

/**
 * 授权类型
 */

public enum OAuthType {
    WECHAT("WeChat", 4, R.string.wechat_account, R.drawable.login_logo_login_weixin),
    /**
     * A 0 in a resource-id position means no string or drawable is set, as for WEIBO and ALIPAY.
     */
    WEIBO("WB", 2, 0, 0),
    TENCENT("QQ", 1, R.string.tencent_account, 0),
    TAOBAO("Taobao", 64, R.string.taobao_account, R.drawable.login_logo_login_taobao),
    ALIPAY("Alipay", 0, 0, 0);

    public String key;
    public int bindType;//绑定关联用户id的类型
    public int textResId;
    public int bindDrawableResId;
    public int unboundPromptResId;

    /**
     * All five constants use this constructor, so unboundPromptResId is 0 for each of them.
     */
    OAuthType(String key, int bindType, int textResId, int bindDrawableResId) {
        this(key, bindType, textResId, bindDrawableResId, 0);
    }

    OAuthType(String key, int bindType, int textResId, int bindDrawableResId, int unboundPromptResId) {
        this.key = key;
        this.bindType = bindType;
        this.textResId = textResId;
        this.bindDrawableResId = bindDrawableResId;
        this.unboundPromptResId = unboundPromptResId;
    }

    public String getKey() {
        return key;
    }

    public int getBindType() {
        return bindType;
    }

    public int getTextResId() {
        return textResId;
    }

    public int getBindDrawableResId() {
        return bindDrawableResId;
    }

    public int getUnboundPromptResId() {
        return unboundPromptResId;
    }


    private boolean isBoundUser() {
        return false;
    }

    /**
     * 根据string获取对应字段
     */
    public static OAuthType getOAuthType(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        for (OAuthType oAuthType : OAuthType.values()) {
            if (key.equals(oAuthType.getKey())) {
                return oAuthType;
            }
        }
        return null;
    }
}
