/*
 * Runs auth flows through one shared instance whose state is the latest request. handleAuthRequest
 * records the type, request and listener. It then opens the account app through a deep link when
 * that app is installed, and otherwise opens OblatixWebViewActivity; a failed launch also falls
 * back to the web page. When the result Intent comes back, handleAuthResponse parses it, pushes
 * the decoded push URI on a background thread and passes the response to the stored listener. The
 * Context is static and set only by init, so every path that uses it needs init first.
 */
package com.oblatix.sdk.auth.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Base64;

import com.oblatix.sdk.auth.Config;
import com.google.gson.Gson;
import com.videogo.privacy.PrivacyMethod;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public final class AuthManager {
    public static final AuthManager INSTANCE = new AuthManager();
    /**
     * Null until init and again after unInit; hasInstalledApp, startAppAuth, startWebAuth and
     * handleAuthRequest all dereference it.
     */
    public static Context mContext = null;
    public static final String TAG = AuthManager.class.getSimpleName();

    /**
     * These three fields describe the current flow only; each handleAuthRequest call overwrites
     * them, so a second request replaces the first one's listener.
     */
    public ResultListener mListener = null;
    public AuthRequest mRequest = null;
    public AccountTypeEnum mType = null;

    static {
        // Runs once, when the class is first loaded, so the version is logged a single time per
        // process.
        Config.printVersion("Oblatix Auth SDK for auth client end: ");
    }

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public static boolean hasInstalledApp(String packageName) {
        LogUtil.d(TAG, "checked packageName: " + packageName);
        // Scans every installed package and compares names case-insensitively. A null packageName,
        // as for OBLATIX or HIK_CONNECT, never matches, because equalsIgnoreCase returns false for
        // null.
        List<PackageInfo> pkgList = PrivacyMethod.getInstalledPackages(mContext.getPackageManager(), 0);
        for (PackageInfo info : pkgList) {
            if (info.packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void init(Context context) {
        mContext = context;
    }

    public static void pushAuthCodeToThirdServer(String uri) {
        HttpURLConnection conn = null;
        try {
            LogUtil.d(TAG, "push auth code uri: " + uri);
            URL url;
            url = new URL(uri);
            // The connection gives up after 3 seconds to connect and 2 seconds to read. Any
            // IOException is printed and swallowed, so the push never throws to its caller.
            conn = (HttpURLConnection) PrivacyMethod.openConnection(url);
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(2000);
            conn.connect();
            // getResponseCode reads the server's reply; the logged flag is true only for HTTP 200.
            LogUtil.i(TAG, "connected to third server, and has tried to push auth code"  + (conn.getResponseCode() == HttpURLConnection.HTTP_OK));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void startAppAuth() {
        // Set before serializing so the JSON carries it; AuthUtil.getAuthUrlFromJsonStr reads this
        // flag to choose the sdkToAppAuth path.
        mRequest.openAppAuthPage = true;
        LogUtil.i(TAG, "startAppAuth");
        String requestJsonStr = new Gson().toJson(mRequest);

        String targetUrl = mType.authScheme + "://" + mType.authHost + "?" + AuthParamEnum.REQUEST_PARAM_JSON.getKey() + "=" + Uri.encode(requestJsonStr);
        LogUtil.d(TAG, "try to open app link: " + targetUrl);
        Uri uri = Uri.parse(targetUrl);
        Intent intent = new Intent();
        // The stored Context is not an Activity, and starting an activity from such a Context
        // needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(TAG, "failed to open VideoGo auth page!");
            e.printStackTrace();
            startWebAuth();
        }
    }

    private void startWebAuth() {
        Context context = mContext;
        Intent intent = new Intent(context, OblatixWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.videogo.EXTRA_WEBVIEW_ACTION", 5);
        intent.putExtra("auth_webview_param", mRequest.toJson());
        context.startActivity(intent);
    }

    private void stopAllRequest() {
        mListener = null;
    }

    public static void unInit() {
        mContext = null;
        if (INSTANCE != null) {
            INSTANCE.stopAllRequest();
        }
    }

    public void handleAuthRequest(AccountTypeEnum type, AuthRequest authRequest, ResultListener listener) {
        mType = type;
        mRequest = authRequest;
        // Replaces any caller-supplied package name with this app's own, which the server pairs
        // with appKey.
        mRequest.packageName = mContext.getPackageName();
        mListener = listener;

        // 判断应用是否安装。
        if (hasInstalledApp(mType.packageName)
                && !Config.ONLY_USE_WEB_AUTH) {
            // Chosen only when the type's package is installed and ONLY_USE_WEB_AUTH is false; an
            // uninstalled app or a null package name leads to startWebAuth.
            startAppAuth();
        } else {
            startWebAuth();
        }
    }

    public void handleAuthResponse(Intent data) {
        LogUtil.i(TAG, "handleAuthResponse");
        // A null Intent or an unparsable one ends the flow without calling the listener.
        if (data == null) {
            LogUtil.e(TAG, "fail to get auth result!");
            return;
        }
        LogUtil.d(TAG, "auth result uri: " + data.getData());
        final AuthResponse response = AuthResponse.parse(data);
        if (response == null) {
            LogUtil.e(TAG, "fail to createBy auth response!");
            return;
        }

        // 推送 auth code 到第三方服务器
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the calling thread because the GET can block for up to the connect and
                // read timeouts. The push URI arrives Base64-encoded in the result URI.
                pushAuthCodeToThirdServer(new String(Base64.decode(response.pushAuthCodeUri, Base64.DEFAULT)));
            }
        }).start();

        // Null after unInit, in which case the parsed response is dropped.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
