/*
 * Handles incoming deep links for third-party authorization and page opening, keeping the parsed
 * request in static fields shared by its methods. handleOpenUrl must run first: it clears the
 * previous request, stores the listener and fills either oauthReq or openPageReq from the link's
 * query. setSessionId then acts on whichever is set. For an authorization request it launches
 * OblatixOpenSDKOAuthActivity; for a page request it asks the server, on a background thread, for
 * a userMatch result and answers through the listener. Errors reach the listener as JSON text
 * built by sendError, while openAuthPage separately hands a JSON-encoded request to
 * OblatixWebViewActivity.
 */
package com.oblatix.opensdk.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.oblatix.sdk.auth.Config;
import com.oblatix.sdk.auth.common.AuthManager;
import com.oblatix.sdk.auth.common.AuthParamEnum;
import com.oblatix.sdk.auth.common.AuthRequest;
import com.oblatix.sdk.auth.common.OblatixWebViewActivity;
import com.oblatix.sdk.auth.common.LogUtil;
import com.google.gson.Gson;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.LocalInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Open SDK的Auth授权外部访问类
 */
public class EZOpenSDKOAuthManager {

    /**
     * Written only by handleOpenUrl, which leaves at most one of the two requests non-null; mUri
     * keeps the link so setSessionId can forward it to the authorization activity.
     */
    public static OAuthReq oauthReq = null;
    public static OpenPageReq openPageReq = null;
    public static Uri mUri = null;

    public static final String TAG = "EZOpenSDKOAuthUtils";
    /**
     * Codes sent to the listener by sendError and used as exception messages by EZOpenSDKOAuthApi.
     */
    public static final int GENERAL_ERROR = 101;
    public static final int HTTP_ERROR = 102;
    public static final int IS_NOT_SAME_USER_ERROR = 103;

    /**
     * Replaced only when handleOpenUrl receives a non-null link; a null link clears the requests
     * but keeps the previous listener.
     */
    public static EZOpenSDKCallBack mEZOpenSDKCallBack = null;

    static {
        Config.printVersion("Oblatix Auth SDK for auth server end: ");
    }


    /**
     * 处理授权请求
     * @param uri 授权请求的url，用于解析授权信息
     * @param listener 监听实现授权回调的监听器
     */
    public static boolean handleOpenUrl(Uri uri, EZOpenSDKCallBack listener) {
        // Cleared before the null check so a rejected link never leaves an older request for
        // setSessionId to act on.
        openPageReq = null;
        oauthReq = null;
        mUri = null;
        if (uri == null) {
            Log.d(TAG, "setUri  uri is null");
            return false;
        }

        mUri = uri;
        mEZOpenSDKCallBack = listener;

        Log.d(TAG, "setUri  uri= " + uri.toString());

        String scheme = uri.getScheme();
        String host = uri.getAuthority();

        // Only these three schemes are accepted, compared ignoring case, and the authority then
        // selects thirdAuth or openPage. Any other combination returns false with nothing parsed.
        // Missing query parameters become null fields, which setSessionId checks later.
        if ("hikezviz".equalsIgnoreCase(scheme)
                || "hikezvizinternational".equalsIgnoreCase(scheme)
                || "hikconnect".equalsIgnoreCase(scheme)) {
            if ("thirdAuth".equalsIgnoreCase(host)) {
                oauthReq = new OAuthReq();
                oauthReq.bundleId = uri.getQueryParameter("bundleId");
                oauthReq.appKey = uri.getQueryParameter("appKey");
                oauthReq.scope = uri.getQueryParameter("scope");
                oauthReq.state = uri.getQueryParameter("state");
                oauthReq.oAuthdomain = ownDomain(uri.getQueryParameter("authDomain"));
                oauthReq.scheme = uri.getScheme();
                return true;
            } else if ("openPage".equalsIgnoreCase(host)) {
                openPageReq = new OpenPageReq();
                openPageReq.openId = uri.getQueryParameter("openId");
                openPageReq.clientId = uri.getQueryParameter("appKey");
                openPageReq.oAuthdomain = ownDomain(uri.getQueryParameter("authDomain"));
                openPageReq.bundleId = uri.getQueryParameter("bundleId");
                openPageReq.page = uri.getQueryParameter("page");
                return true;
            }
        }
        return false;
    }

    /**
     * The link's auth domain when it is on the app's own server, else null (the request then has no
     * domain): the session is posted to no other host.
     */
    static String ownDomain(String authDomain) {
        // With a server address ending in '/', an authDomain equal to it without the slash
        // matches. A longer host that merely begins with the same characters does not match,
        // because its appended slash falls in a different place.
        return authDomain != null && (authDomain + "/").startsWith(LocalInfo.getInstance().getServAddr(true))
                ? authDomain : null;
    }

    /**
     * 启动Open SDK的授权页面，并结束当前Activity
     */
    public static void launchOblatixOpenSDKOAuthActivity(Activity activity, String apiDomain, String sessionId, Uri uri) {
        Intent intent = new Intent(activity, OblatixOpenSDKOAuthActivity.class);
        intent.putExtra("apiDomain", apiDomain);
        intent.putExtra("sessionId", sessionId);
        intent.setData(uri);
        // The calling activity is finished whether or not the intent resolved, so an unresolved
        // intent just closes the caller.
        if (!PrivacyMethod.queryIntentActivities(activity.getPackageManager(), intent, 0).isEmpty()) {
            activity.startActivity(intent);
        }
        activity.finish();
    }

    /**
     * 打开第三方的登录客户端授权页面。
     * @param context 上下文对象
     * @param data 授权的第三方信息
     * @param sessionId 登录信息的sessionId
     */
    public static void openAuthPage(Context context, Intent data, String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            LogUtil.e(TAG, "sessionId is empty!");
            return;
        }
        if (context ==  null || data == null || data.getData() == null) {
            LogUtil.e(TAG, "invalid auth request params!");
            return;
        }
        AuthManager.init(context);
        Uri uri = data.getData();
        Gson gson = new Gson();
        // Gson returns null when the query parameter is absent, which the check below turns into
        // an early return.
        AuthRequest authRequest  = gson.fromJson(uri.getQueryParameter(AuthParamEnum.REQUEST_PARAM_JSON
                .getKey()), AuthRequest.class);
        if (authRequest == null) {
            LogUtil.e(TAG, "invalid auth request params!");
            return;
        }
        authRequest.sessionId = sessionId;
        Intent aware = new Intent(context, OblatixWebViewActivity.class);
        // context need not be an Activity, so the web view starts in a new task, clearing any task
        // it would join.
        aware.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        aware.putExtra("com.videogo.EXTRA_WEBVIEW_ACTION", 5);
        aware.putExtra("auth_webview_param", authRequest.toJson());
        context.startActivity(aware);
    }

    /**
     * 设置登录信息，以允许对授权的第三方应用进行操作
     * @param activity 当前Activity对象
     * @param sessionId 登录信息的sessionId
     * @param apiDomain 登录信息的api域名
     */
    public static void setSessionId(final Activity activity, final String sessionId, final String apiDomain) {
        if(TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(apiDomain)) {
            sendError(null, "sessionId or apiDomain is null", GENERAL_ERROR);
            return;
        }
        // The page request is checked before the authorization request. If handleOpenUrl stored
        // neither, nothing happens and no error is sent.
        if (openPageReq != null) {
            if (!TextUtils.isEmpty(openPageReq.openId)
                    && !TextUtils.isEmpty(openPageReq.clientId)
                    && !TextUtils.isEmpty(openPageReq.oAuthdomain)
                    && !TextUtils.isEmpty(openPageReq.page)
                    && !TextUtils.isEmpty(openPageReq.bundleId)
                    && ("deviceList".equalsIgnoreCase(openPageReq.page) || "alarmList".equalsIgnoreCase(openPageReq.page))
                    ) {
                // The network call runs off the calling thread, so every listener callback from
                // this branch arrives on this background thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = EZOpenSDKOAuthApi.postOAuthUser(openPageReq, sessionId);
                        // postOAuthUser may already have sent its own error, so one failure can
                        // reach the listener twice.
                        if (data == null) {
                            sendError(null, "params is error", HTTP_ERROR);
                            return;
                        }
                        // optInt gives 0 when userMatch is absent, which takes the not-same-user
                        // branch; a value other than 1, 0 or -1 produces no callback.
                        int userMatch = data.optInt("userMatch");
                        String userName = data.optString("userName");
                        String phone = data.optString("phone");
                        String email = data.optString("email");
                        if (userMatch == 1) {
                            if ("deviceList".equalsIgnoreCase(openPageReq.page)) {
                                if (mEZOpenSDKCallBack != null) {
                                    mEZOpenSDKCallBack.onMessage(EZAuthSDKMessageType.OpenPage,
                                            EZAuthSDKOpenPage.OpenPage_DeviceList);
                                }
                            } else if ("alarmList".equalsIgnoreCase(openPageReq.page)) {
                                if (mEZOpenSDKCallBack != null) {
                                    mEZOpenSDKCallBack.onMessage(EZAuthSDKMessageType.OpenPage,
                                            EZAuthSDKOpenPage.OpenPage_AlarmList);
                                }
                            }
                        }else if (userMatch == -1) {
                            sendError(null, "The request failed", HTTP_ERROR);
                        }else if(userMatch == 0) {
                            try {
                                JSONObject userInfo = new JSONObject();
                                // The reported name prefers phone, then email, then userName, else
                                // an empty string; for example, an empty phone with a non-empty
                                // email reports the email.
                                if (!TextUtils.isEmpty(phone)) {
                                    userInfo.put("userName", phone);
                                }else if (!TextUtils.isEmpty(email)) {
                                    userInfo.put("userName", email);
                                }else if (!TextUtils.isEmpty(userName)) {
                                    userInfo.put("userName", userName);
                                }else {
                                    userInfo.put("userName", "");
                                }
                                sendError(userInfo,"is not same user", EZOpenSDKOAuthManager.IS_NOT_SAME_USER_ERROR);
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }).start();
            }else {
                sendError(null, "params is error", GENERAL_ERROR);
            }
        }else  if (oauthReq != null) {

            if (!TextUtils.isEmpty(oauthReq.bundleId)
                    && !TextUtils.isEmpty(oauthReq.appKey)
                    && !TextUtils.isEmpty(oauthReq.oAuthdomain)) {
                launchOblatixOpenSDKOAuthActivity(activity, apiDomain, sessionId, mUri);
            }else {
                sendError(null, "params is error", GENERAL_ERROR);
            }
        }

    }

    /**
     * Does nothing without a listener. Putting a null userInfo leaves out the data key, so only
     * errorMsg and code appear, such as code 101 for a missing session.
     */
    public static void sendError(JSONObject userInfo,String error, int errorCode) {
        if (mEZOpenSDKCallBack != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("data", userInfo);
                json.put("errorMsg", error);
                json.put("code", errorCode);
                mEZOpenSDKCallBack.onEZAuthSDKError(json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * 获取授权信息回调监听器实现
     *
     */
    public interface EZOpenSDKCallBack {
        /**
         * Receives the page to open after a successful user check, possibly on a background
         * thread.
         */
        void onMessage(EZAuthSDKMessageType type, EZAuthSDKOpenPage page);
        /**
         * Receives the JSON text built by sendError.
         */
        void onEZAuthSDKError(String error);
    }

    public enum EZAuthSDKMessageType {
        OpenPage,
        Auth,
    }

    public enum EZAuthSDKOpenPage {
        OpenPage_DeviceList,
        OpenPage_AlarmList
    }

}
