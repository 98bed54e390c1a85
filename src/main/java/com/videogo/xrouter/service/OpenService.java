package com.videogo.xrouter.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.videogo.open.OAuthType;
import com.videogo.open.OpenAccessInfo;

/**
 * A third-party platform (WeChat, Alipay, Taobao): sign-in, payment and sharing.
 */
public interface OpenService extends IProvider {
    void loadOnActivityResult(int requestCode, int resultCode, Intent data);

    void setShareType(int shareType);

    int getShareType();

    void unauthorize();

    void setContext(Context context);

    void setListener(OnWxInfoListener wxInfoListener);

    void pay(String payInfo, OnPayListener listener);

    void authorize(OnAuthListener listener);

    OAuthType getOAuthType();

    /** Told the account the platform signed in, or null when sign-in failed. */
    interface OnAuthListener {
        void onComplete(OpenAccessInfo openAccessInfo);
    }

    /** Told the code the platform answered for a sign-in. */
    interface OnWxInfoListener {
        void onWxInfoListener(String wxInfo);
    }

    interface OnPayListener {
        void onComplete(boolean success, String failReason, int status);
    }
}
