/*
 * Public entry point for the SDK. init stores the Context in AuthManager and creates the instance
 * that getInstance returns, and unInit clears both. Each auth call wraps the caller's request and
 * listener through adapters and hands them to the shared AuthManager along with an account type.
 * init must therefore run before any auth call.
 */
package com.oblatix.sdk.auth;

import android.content.Context;

import com.oblatix.sdk.auth.api.EaAuthRequest;
import com.oblatix.sdk.auth.api.EaResultListener;
import com.oblatix.sdk.auth.common.AccountTypeEnum;
import com.oblatix.sdk.auth.common.AuthManager;
import com.oblatix.sdk.auth.common.AuthRequestAdapter;
import com.oblatix.sdk.auth.common.ResultListenerAdapter;

/**
 * Android Oblatix Auth SDK.
 */
public final class OblatixAuthSDK {
    public static OblatixAuthSDK mInstance = null;

    /**
     * Throws instead of creating the instance lazily, because without init AuthManager has no
     * Context and handleAuthRequest would fail when it reads the package name.
     */
    public static OblatixAuthSDK getInstance() throws Exception {
        if (mInstance == null) {
            throw new Exception("You do not init sdk!");
        }
        return mInstance;
    }

    /**
     * <ul>
     * <li>必调</li>
     * <li>用于初始化 SDK</li>
     * </ul>
     *
     * @param context Application Context
     */
    public static void init(Context context) {
        AuthManager.init(context);
        mInstance = new OblatixAuthSDK();
    }

    /**
     * <ul>
     * <li>如需调试，必调</li>
     * </ul>
     *
     * @param showLog 是否打开SDK的log开关
     */
    public static void showSdkLog(boolean showLog) {
        Config.LOGGING = showLog;
    }

    /**
     * The adapters turn the public request and listener into the AuthRequest and ResultListener
     * types that AuthManager.handleAuthRequest takes.
     */
    private void startAuth(AccountTypeEnum type, EaAuthRequest request, EaResultListener response) {
        AuthManager.getInstance().handleAuthRequest(
                type,
                AuthRequestAdapter.createBy(request),
                ResultListenerAdapter.createBy(response));
    }

    /**
     * Also clears AuthManager's stored listener, so a response handled later is not delivered to
     * the old caller.
     */
    public static void unInit() {
        AuthManager.unInit();
        mInstance = null;
    }

    public void startAuthByYingShiAccount(EaAuthRequest request, EaResultListener listener) {
        startAuth(AccountTypeEnum.YING_SHI, request, listener);
    }
}
