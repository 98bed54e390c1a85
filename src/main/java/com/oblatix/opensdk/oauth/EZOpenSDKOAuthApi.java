/*
 * Wraps the OAuth server endpoints. postAppInfo and postOAuthGrant post request fields through
 * EZOpenSDKNetUtils.post to paths under the request's oAuthdomain and parse the JSON envelope.
 * They turn each failure into an Exception whose message is a numeric code: the server's own code,
 * or EZOpenSDKOAuthManager.HTTP_ERROR for an empty, unparseable or data-less reply. postOAuthUser
 * reports failures through EZOpenSDKOAuthManager.sendError and returns null instead of throwing.
 * downloadImg fetches and decodes an image and returns null on any handled failure.
 */
package com.oblatix.opensdk.oauth;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.videogo.privacy.PrivacyMethod;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EZOpenSDKOAuthApi {

    /**
     * Server code 200 means the app is not yet authorized and 10016 that it already is; both
     * return an AppInfo, and any other code is thrown as the message. A null oAuthdomain gives a
     * URL beginning with "null", which post cannot open, so the empty-result branch throws
     * HTTP_ERROR.
     */
    public static AppInfo postAppInfo(OAuthReq oauthReq, String sessionId, String ezDomain) throws Exception {
        String url = oauthReq.oAuthdomain + "/oauth/appInfo";
        HashMap<String,String> param = new HashMap<String, String>();
        param.put("clientId",oauthReq.appKey);
        param.put("sessionId",sessionId);
        param.put("ezDomain",ezDomain);
        param.put("bundleId",oauthReq.bundleId);

        String resultData = EZOpenSDKNetUtils.post(url, param);
        if (TextUtils.isEmpty(resultData)) {
            String error = String.valueOf(EZOpenSDKOAuthManager.HTTP_ERROR);
            throw new Exception(error);
        }
        try {
            JSONObject json = new JSONObject(resultData);
            String code = json.optString("code");
            if (!"200".equalsIgnoreCase(code) && !"10016".equalsIgnoreCase(code) ) {
                throw new Exception(code);
            } else {
                JSONObject data = json.optJSONObject("data");
                if (data == null) {
                    String error = String.valueOf(EZOpenSDKOAuthManager.HTTP_ERROR);
                    throw new Exception(error);
                }
                // optString returns an empty string, not null, for any field the reply lacks.
                AppInfo appinfo = new AppInfo();
                appinfo.appName = data.optString("appName");
                appinfo.areaDomain = data.optString("areaDomain");
                appinfo.authDomain = data.optString("authDomain");
                appinfo.logoUrl = data.optString("logoUrl");
                if ("200".equalsIgnoreCase(code)) {
                    appinfo.isAuthorized = false;
                }else if ("10016".equalsIgnoreCase(code)) {
                    appinfo.isAuthorized = true;
                }
                return  appinfo;
            }
        }catch (JSONException e) {
            String error = String.valueOf(EZOpenSDKOAuthManager.HTTP_ERROR);
            throw new Exception(error);
        }
    }

    /**
     * Asks for an authorization code with response_type=code and a fixed redirect_uri of default.
     * A null scope or state is left out of the form body, because getRequestData skips null
     * values. Only code 200 succeeds.
     */
    public static OAuthGrant postOAuthGrant(OAuthReq oauthReq, String sessionId) throws Exception {
        String url = oauthReq.oAuthdomain + "/oauth/grant";
        HashMap<String,String> param = new HashMap<String, String>();
        param.put("response_type", "code");
        param.put("redirect_uri", "default");
        param.put("clientId", oauthReq.appKey);
        param.put("bundleId", oauthReq.bundleId);
        param.put("sessionId", sessionId);
        param.put("scope", oauthReq.scope);
        param.put("state", oauthReq.state);

        String resultData = EZOpenSDKNetUtils.post(url, param);
        if (TextUtils.isEmpty(resultData)) {
            String error = String.valueOf(EZOpenSDKOAuthManager.HTTP_ERROR);
            throw new Exception(error);
        }
        try {
            JSONObject json = new JSONObject(resultData);
            String code = json.optString("code");
            if (!"200".equalsIgnoreCase(code)) {
                throw new Exception(code);
            } else {
                JSONObject data = json.optJSONObject("data");
                if (data == null) {
                    throw new Exception(String.valueOf(EZOpenSDKOAuthManager.HTTP_ERROR));
                }
                // When a state was sent, the echoed state must match it, ignoring case, or the
                // grant is rejected as HTTP_ERROR. When no state was sent, any echoed value is
                // accepted.
                if (oauthReq.state != null
                        && !oauthReq.state.equalsIgnoreCase(data.optString("state"))) {
                    throw new Exception(String.valueOf(EZOpenSDKOAuthManager.HTTP_ERROR));
                }
                OAuthGrant OAuthGrant = new OAuthGrant();
                OAuthGrant.authCode = data.optString("authCode");
                OAuthGrant.scope = data.optString("scope");
                OAuthGrant.state = data.optString("state");
                return OAuthGrant;
            }
        }catch (JSONException e) {
            e.printStackTrace();
            String error = String.valueOf(EZOpenSDKOAuthManager.HTTP_ERROR);
            throw new Exception(error);
        }
    }

    /**
     * Returns null for an empty or malformed URL, an IOException, a response with no
     * Content-Length (reported as -1), or bytes BitmapFactory cannot decode.
     */
    public static Bitmap downloadImg(String imgurl) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(imgurl)) return bitmap;
        URL url = null;
        try {
            url = new URL(imgurl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url == null) return bitmap;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) PrivacyMethod.openConnection(url);
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            int length = conn.getContentLength();

            if (length != -1) {
                // The buffer is sized from Content-Length and filled by 512-byte reads, each
                // copied in at the running offset destPos.
                byte[] imgData = new byte[length];
                byte[] temp = new byte[512];
                int readLen = 0;
                int destPos = 0;
                while ((readLen = is.read(temp)) > 0) {
                    System.arraycopy(temp, 0, imgData, destPos, readLen);
                    destPos += readLen;
                }
                bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * This method never throws. An empty reply returns null with no callback. A non-200 code is
     * parsed as an integer and sent as the error code, so 10016 reaches the listener as 10016. A
     * non-numeric code makes parseInt throw, and the catch reports HTTP_ERROR instead.
     */
    public static JSONObject postOAuthUser(OpenPageReq openPageReq, String sessionId) {
        String url = openPageReq.oAuthdomain + "/oauth/user";
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("clientId", openPageReq.clientId);
        param.put("bundleId", openPageReq.bundleId);
        param.put("sessionId", sessionId);
        param.put("openId", openPageReq.openId);

        String resultData = EZOpenSDKNetUtils.post(url, param);

        if (TextUtils.isEmpty(resultData)) return null;

        try {
            JSONObject json = new JSONObject(resultData);
            String code = json.optString("code");
            if (!"200".equalsIgnoreCase(code)) {
                int error = Integer.parseInt(code);
                EZOpenSDKOAuthManager.sendError(null, "The request failed", error);
                return null;
            } else {
                JSONObject data = json.optJSONObject("data");
                if (data == null) {
                    EZOpenSDKOAuthManager.sendError(null,"The request failed", EZOpenSDKOAuthManager.HTTP_ERROR);
                    return null;
                }
                return data;
            }
        }catch (Exception e) {
            e.printStackTrace();
            EZOpenSDKOAuthManager.sendError(null,"The request failed", EZOpenSDKOAuthManager.HTTP_ERROR);
            return null;
        }

    }

}
