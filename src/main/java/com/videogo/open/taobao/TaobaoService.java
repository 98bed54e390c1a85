/*
 * Taobao entry in the open-service layer that only records the context, the share type and the
 * Activity passed in through authorize. The login and authorization steps it branches to do no
 * work, and getOAuthType reports TAOBAO.
 */
package com.videogo.open.taobao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.open.OAuthType;
import com.videogo.util.LogUtil;
import com.videogo.xrouter.service.OpenService;

@Route(path = "/open/TaobaoService", extras = 9, name = "TaobaoService")
public class TaobaoService implements OpenService {

    /**
     * Set by authorize from the listener and cleared by showLogin.
     */
    public Activity activity;
    public Context context;
    public boolean loginRequired = false;
    public int shareType;

    @Override
    public void init(Context context) {
        initAlibabaSDK(context);
    }

    @Override
    public void loadOnActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    @Override
    public int getShareType() {
        return shareType;
    }

    @Override
    public void unauthorize() {

    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void setListener(OnWxInfoListener wxInfoListener) {

    }

    @Override
    public void pay(String payInfo, OnPayListener listener) {

    }

    public void initAlibabaSDK(Context context) {
        this.context = context;
    }

    public final void startAuthorize() {
    }

    public void logout(Activity activity) {
        LogUtil.infoLog("TaobaoService", "logout");
        LogUtil.infoLog("TaobaoService", "logout");
    }

    public void showLogin(Activity activity) {
        this.activity = null;
    }

    @Override
    public void authorize(OnAuthListener listener) {
        // The listener must itself be an Activity; any other OnAuthListener makes this cast throw
        // ClassCastException.
        activity = (Activity) listener;

        // loginRequired starts false and nothing here sets it, so this goes to startAuthorize
        // unless another caller changes the field.
        if (loginRequired) {
            showLogin(activity);
        } else {
            startAuthorize();
        }
    }

    @Override
    public OAuthType getOAuthType() {
        return OAuthType.TAOBAO;
    }
}
