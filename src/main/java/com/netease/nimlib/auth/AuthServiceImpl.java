/*
 * Implements the auth service mostly by handing work to shared singletons. Device ID and
 * kicked-client type come from utility classes. Kick, login and logout go through the
 * SessionManager singleton, with kick and login tagged with the current transaction.
 * openLocalCache keeps the CacheManager singleton and the account state in NimContext in step, so
 * an account's local cache can be opened without a network login.
 */
package com.netease.nimlib.auth;

import android.text.TextUtils;

import com.netease.nimlib.NimContext;
import com.netease.nimlib.SdkPlatform;
import com.netease.nimlib.cache.CacheManager;
import com.netease.nimlib.log.sdk.impl.Logger;
import com.netease.nimlib.protocol.ClientSession;
import com.netease.nimlib.protocol.SessionManager;
import com.netease.nimlib.protocol.request.RequestBase;
import com.netease.nimlib.protocol.request.auth.KickClientRequest;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.service.AbortableTask;
import com.netease.nimlib.service.BaseService;
import com.netease.nimlib.util.DeviceUtil;

public class AuthServiceImpl extends BaseService implements AuthService {

    @Override
    public String getDeviceID() {
        return DeviceUtil.getDeviceId();
    }

    @Override
    public int getKickedClientType() {
        return SdkPlatform.getKickedClientType();
    }

    @Override
    public InvocationFuture<Void> kickOtherClient(OnlineClient client) {
        // Only a ClientSession carries a client id, so any other OnlineClient sends nothing;
        // either way the method returns null.
        if (client instanceof ClientSession) {
            RequestBase request = new KickClientRequest(((ClientSession) client).getClientId());
            // Tags the request with the transaction of the service call now in progress.
            request.setTransaction(currentTransaction());
            SessionManager.getInstance().send(request);
        }

        return null;
    }

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo account) {
        // Login is started with the current transaction, and a task wrapping the account is
        // returned at once; aborting that task logs out and reports false.
        SessionManager.getInstance().login(currentTransaction(), account);
        return new AbortableTask<LoginInfo>(account) {
            @Override
            public boolean abort() {
                AuthServiceImpl.this.logout();
                return false;
            }
        };
    }

    @Override
    public void logout() {
        SessionManager.getInstance().logout();
    }

    @Override
    public boolean openLocalCache(String account) {
        SessionManager.getInstance();
        //没有指定账号，则不进行本地缓存登录
        if (TextUtils.isEmpty(account)) {
            return false;
        }

        String manualLoginAccount = NimContext.getManualLoginAccount();
        //手动登录的账号与指定账号不同，则返回
        if (!TextUtils.isEmpty(manualLoginAccount) && !manualLoginAccount.equals(account)) {
            Logger.logAuth("open local cache failed : account is different from manual login account");
            return false;
        }

        String lastLoginAccount = NimContext.getLastLoginAccount();
        // Switching accounts closes the old cache and clears the last account so the open below is
        // for the new one: last "a", request "b" closes, then opens for "b".
        if (!TextUtils.isEmpty(lastLoginAccount) && !lastLoginAccount.equals(account)) {
            CacheManager.getInstance().close();
            NimContext.setLastLoginAccount((String) null);
        }

        //登陆缓存管理类，使用本地缓存登录
        if (!CacheManager.getInstance().isOpen()) {
            CacheManager.getInstance().open(NimContext.getContext(), account);
        }

        //判断是否本地缓存登录成功
        boolean result = CacheManager.getInstance().isOpen();

        Logger.logAuth("open local cache " + (result ? "success" : "failed"));
        if (result) {
            // Only on success are the last login account and a LoginInfo holding just the account
            // recorded in NimContext.
            NimContext.setLastLoginAccount(account);
            LoginInfo loginInfo = new LoginInfo(account, null);
            NimContext.setLoginInfo(loginInfo);
        }

        return result;
    }
}
