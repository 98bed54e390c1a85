/*
 * Connects the app to WeChat for login and payment through the WeChat open SDK. init creates and
 * registers the IWXAPI, records timeline support and builds the WXAPIEventHandler, whose onResp
 * sees WeChat's replies once a caller hands that handler to the SDK. For login, authorize stores
 * the listener and sends an auth request. onResp then passes the returned code to authorizeResp,
 * and GetAccessTokenTask exchanges it for a token, fetches the user profile and reports an
 * OpenAccessInfo to the stored listener. pay turns a JSON order into a PayReq and keeps its
 * listener on WXPayEntryActivity. init must run before any method that touches api, and setContext
 * must run before calls that show toasts or the wait dialog.
 */
package com.videogo.open.wechat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.enjoylife.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.videogo.common.HikAsyncTask;
import com.videogo.constant.Config;
import com.videogo.open.OAuthType;
import com.videogo.open.OpenAccessInfo;
import com.videogo.open.R;
import com.videogo.restful.NameValuePair;
import com.videogo.util.CommonUtils;
import com.videogo.util.HttpUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.WaitDialog;
import com.videogo.xrouter.service.OpenService;

import java.security.MessageDigest;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信授权登录
 */
@Route(path = "/open/WXService", extras = 9, name = "WXService")
public class WXService implements OpenService {

    public static final String TAG = WXService.class.getSimpleName();

    // 官方活动/推送
    public static final String OFFICIAL_ACCOUNT_OBLATIX = "YOUR_OFFICIAL_ACCOUNT_ID";

    // IWXAPI 是第三方app和微信通信的openApi接口
    public IWXAPI api;

    /**
     * Set by authorize and cleared by GetAccessTokenTask.onPostExecute. While it is null,
     * authorizeResp ignores incoming codes, so a code that arrives with no pending authorize
     * starts no token request.
     */
    public OnAuthListener authListener;
    /**
     * Receives the raw auth code once, from authorizeResp, and is then cleared, so it must be set
     * again with setListener before each login that needs it.
     */
    public OnWxInfoListener wxInfoListener;
    /**
     * Set by setContext and used by the toasts in pay, authorize and the token task and by the
     * wait dialog, so it must be set before any of those run.
     */
    public Context context;

    // 微信授权信息获取
    // APPID
    public final static String APP_ID = "YOUR_WECHAT_APP_ID";
    public final static String APP_KEY = "YOUR_WECHAT_APP_KEY";
    // APPSECRET
    public final static String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    // 商户号
    public final static String PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    // 判断是否支持朋友圈
    public boolean supportTimeline;
    // 是否跳转朋友圈
    public boolean toTimeline;
    /**
     * Written directly by setShareType, or set to 2 or 3 by setToTimeline, whichever ran last.
     */
    public int shareType;
    public WXAPIEventHandler eventHandler;
    /**
     * nickName and headImgUrl are filled by GetAccessTokenTask on its background thread after a
     * successful profile request; otherwise they keep their last values.
     */
    public String headImgUrl;
    public String nickName;

    @Override
    public void init(Context application) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(application, APP_ID, !Config.LOGGING);

        // 将该app注册到微信
        api.registerApp(APP_ID);

        // True when the installed WeChat reports an API level of at least 0x21020001. It is
        // computed once here and then read back by isSupportTimeline.
        supportTimeline = api.getWXAppSupportAPI() >= 0x21020001;

        // The handler exists only after init, so getWXAPIEventHandler returns null before that.
        setWXAPIEventHandler();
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

    @Override
    public void setListener(OnWxInfoListener wxInfoListener) {
        this.wxInfoListener = wxInfoListener;
    }

    @Override
    public void pay(String payInfo, OnPayListener listener) {
        // The listener is held in a static field on WXPayEntryActivity that every pay call shares,
        // so each call overwrites the previous one.
        WXPayEntryActivity.onPayListener = listener;

        boolean result = false;

        // WeChat must be installed and report at least the fixed API level 0x22000001. On failure
        // the listener gets false, "1112" and -1, and the static field is cleared so it is not
        // called a second time.
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < 0x22000001) {
            CommonUtils.showToast(context, R.string.wechatsdk_not_support_api_hint);

            if (WXPayEntryActivity.onPayListener != null) {
                WXPayEntryActivity.onPayListener.onComplete(false, "1112", -1);
                WXPayEntryActivity.onPayListener = null;
            }
        } else {

            // A null request means payInfo could not be parsed. Nothing is sent, the log
            // records false and the listener is told of the failure.
            PayReq req = buildPayReq(payInfo);
            if (null != req) {
                result = api.sendReq(req);
            } else if (WXPayEntryActivity.onPayListener != null) {
                WXPayEntryActivity.onPayListener.onComplete(false, "1112", -1);
                WXPayEntryActivity.onPayListener = null;
            }
            // The APPCALL log is written on both branches once WeChat is usable, but not when the
            // install or version check fails.
            WXPayEntryActivity.uploadPayLog(WXPayEntryActivity.StatusPay.APPCALL, result);
        }
    }

    /**
     * Reads the seven keys appid, noncestr, package, partnerid, prepayid, timestamp and sign, and
     * ignores any extra keys. Text that is not a JSON object, or a missing key, throws; the error
     * is logged with the raw payInfo and null is returned.
     */
    public final PayReq buildPayReq(String payInfo) {
        PayReq request = null;
        try {
            JSONObject jsonObject = new JSONObject(payInfo);
            request = new PayReq();
            request.appId = jsonObject.getString("appid");
            request.nonceStr = jsonObject.getString("noncestr");
            request.packageValue = jsonObject.getString("package");
            request.partnerId = jsonObject.getString("partnerid");

            request.prepayId = jsonObject.getString("prepayid");
            request.timeStamp = jsonObject.getString("timestamp");
            request.sign = jsonObject.getString("sign");

            LogUtil.debugLog(TAG, "appId = " + request.appId +
                    "\npartnerId = " + request.partnerId +
                    "\nnonceStr = " + request.nonceStr +
                    "\nprepayId = " + request.prepayId +
                    "\ntimeStamp = " + request.timeStamp +
                    "\npackageValue = " + request.packageValue +
                    "\nsign = " + request.sign);
        } catch (Exception e) {
            LogUtil.errorLog(TAG, payInfo, e);
            return null;
        }
        return request;
    }

    @Override
    public void authorize(OnAuthListener listener) {
        // When this check fails only a toast is shown: authListener is not stored, and the
        // listener passed in is never called.
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < 0x22000001) {
            CommonUtils.showToast(context, R.string.wechatsdk_not_support_api_hint);
        } else {
            LogUtil.infoLog(TAG, "authorize");
            // Stored before the request is sent so that authorizeResp can find it when the code
            // comes back.
            this.authListener = listener;
            final SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope is what allows the later /sns/userinfo request. state is a
            // fixed value and is not checked when the reply arrives.
            req.scope = "snsapi_userinfo";
            req.state = "none";
            api.sendReq(req);
        }
    }

    public void authorizeResp(final String code) {
        LogUtil.infoLog(TAG, "authorizeResp:" + code);

        if (authListener == null) {
            return;
        }

        // wxInfoListener gets only the raw code, and only while an authorize call is pending; the
        // token exchange below runs either way.
        if (wxInfoListener != null) {
            //获取微信信息并回传
            wxInfoListener.onWxInfoListener(code);
            wxInfoListener = null;
        }

        GetAccessTokenTask getAccessTokenTask = new GetAccessTokenTask(code);
        getAccessTokenTask.execute();
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    public OAuthType getOAuthType() {
        return OAuthType.WECHAT;
    }

    public class GetAccessTokenTask extends HikAsyncTask<Void, Void, OpenAccessInfo> {
        public WaitDialog waitDialog = null;
        public String code = null;

        public GetAccessTokenTask(String code) {
            this.code = code;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it
            // after both network calls have finished or failed.
            waitDialog = new WaitDialog(context,
                    android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
            waitDialog.show();
        }

        @Override
        public OpenAccessInfo doInBackground(Void... params) {
            // The first request trades the one-time code for an access token, using the app id and
            // secret.
            StringBuilder sb = new StringBuilder();
            sb.append("https://api.weixin.qq.com/sns/oauth2/access_token?");
            sb.append("appid=").append(APP_ID);
            sb.append("&secret=").append(APP_SECRET);
            sb.append("&code=").append(code);
            sb.append("&grant_type=").append("authorization_code");

            String resp = HttpUtils.httpsSend(sb.toString());
            if (TextUtils.isEmpty(resp)) {
                return null;
            }

            try {
                JSONObject object = new JSONObject(resp);

                // optInt returns 0 when errcode is absent, so a successful reply without that key
                // counts as no error.
                int errorCode = object.optInt("errcode");
                String errorMessage = object.optString("errmsg");

                if (errorCode != 0) {
                    // doInBackground runs off the main thread, where a toast can't be made.
                    final int toastCode = errorCode;
                    final String toastMessage = errorMessage;
                    new Handler(Looper.getMainLooper()).post(() -> CommonUtils.showToast(context, toastCode, toastMessage));
                    return null;
                } else {
                    // getString and getLong throw JSONException when a key is missing; the catch
                    // below then returns null, which leads to the failure toast.
                    String accessToken = object.getString("access_token");
                    String refreshToken = object.getString("refresh_token");
                    long expiredIn = object.getLong("expires_in");
                    // expires_in is given in seconds; for example, 7200 gives an expiry of the
                    // current time plus 7,200,000 ms.
                    long expiredTime = System.currentTimeMillis() + expiredIn * 1000;

                    String openId = object.getString("openid");

                    LogUtil.infoLog(TAG, "expireTime:" + expiredTime);
                    LogUtil.infoLog(TAG, "openId:" + openId);

                    // The same builder is cleared and reused for the profile request, which needs
                    // the token and openid from the first reply.
                    sb.setLength(0);
                    sb.append("https://api.weixin.qq.com/sns/userinfo?");
                    sb.append("access_token=").append(accessToken);
                    sb.append("&openid=").append(openId);

                    resp = HttpUtils.httpsSend(sb.toString());
                    if (!TextUtils.isEmpty(resp)) {
                        LogUtil.debugLog(TAG, "resp=" + resp);
                    } else {
                        return null;
                    }

                    JSONObject jsonObject = new JSONObject(resp);
                    errorCode = jsonObject.optInt("errcode");
                    errorMessage = jsonObject.optString("errmsg");

                    if (errorCode != 0) {
                        final int toastCode = errorCode;
                        final String toastMessage = errorMessage;
                        new Handler(Looper.getMainLooper()).post(() -> CommonUtils.showToast(context, toastCode, toastMessage));
                        return null;
                    } else {
                        // The union id, not the openid, becomes the user id of the returned
                        // OpenAccessInfo.
                        String unionId = jsonObject.getString("unionid");
                        LogUtil.infoLog(TAG, "unionId:" + unionId);

                        nickName = jsonObject.getString("nickname");
                        LogUtil.infoLog(TAG, "nickname:" + nickName);

                        headImgUrl = jsonObject.getString("headimgurl");  //微信用户头像
                        LogUtil.infoLog(TAG, "headimgurl:" + headImgUrl);

                        OpenAccessInfo accessInfo = new OpenAccessInfo(getOAuthType().getKey());
                        accessInfo.setAccessToken(accessToken);
                        accessInfo.setUserId(unionId);
                        accessInfo.setExpireTime(expiredTime);

                        return accessInfo;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

                return null;
            }
        }

        @Override
        public void onPostExecute(OpenAccessInfo accessInfo) {
            super.onPostExecute(accessInfo);

            // The dialog is dismissed for every result, success or not.
            waitDialog.dismiss();

            if (accessInfo != null) {
                if (authListener != null) {
                    authListener.onComplete(accessInfo);

                }
            } else {
                // A null result from an empty reply, a nonzero errcode or a missing key gives this
                // generic failure toast, on top of any errcode toast already posted.
                CommonUtils.showToast(context, R.string.weibosdk_auth_failed);
            }

            // Clearing the listener ends this login, so a later code reaching authorizeResp is
            // ignored until authorize runs again.
            authListener = null;
        }
    }

    public void setWXAPIEventHandler() {
        eventHandler = new WXAPIEventHandler();
    }

    public WXAPIEventHandler getWXAPIEventHandler() {
        return eventHandler;
    }

    public boolean isSupportTimeline() {
        return supportTimeline;
    }

    public void setToTimeline(boolean toTimeline) {
        this.toTimeline = toTimeline;

        // true sets shareType to 2 and false sets it to 3, replacing any value from setShareType.
        if (this.toTimeline) {
            shareType = 2;
        } else {
            shareType = 3;
        }
    }


    /**
     * Runs the same installed-and-level check as pay and authorize, and shows the not-supported
     * toast itself before returning false.
     */
    public boolean isWxAppSupportApi() {
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < 0x22000001) {
            CommonUtils.showToast(context, R.string.wechatsdk_not_support_api_hint);
            return false;
        }

        return true;
    }

    public void jumpToBizProf(String toUserName, String extMsg) {
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < 0x22000001) {
            CommonUtils.showToast(context, R.string.wechatsdk_not_support_api_hint);
            return;
        }
    }

    public class WXAPIEventHandler implements IWXAPIEventHandler {
        // 微信发送的请求将回调至onReq方法
        @Override
        public void onReq(BaseReq req) {
            LogUtil.infoLog(TAG, "transaction:" + req.transaction);
        }

        // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
        @Override
        public void onResp(BaseResp baseResp) {
            // Null responses are ignored, and only SendAuth.Resp replies lead to any action or
            // toast below.
            if (baseResp == null) {
                return;
            }
            LogUtil.infoLog(TAG, "errCode:" + baseResp.errCode + ", errStr:" + baseResp.errStr);
            LogUtil.infoLog(TAG, "transaction:" + baseResp.transaction + ", getType:" + baseResp.getType());
            if (baseResp instanceof SendAuth.Resp) {
                // Any error code not listed in the switch keeps this failure text.
                int stringId = R.string.weibosdk_auth_failed;

                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        stringId = R.string.weibosdk_auth_canceled;

                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        stringId = R.string.weibosdk_auth_deny;

                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        stringId = R.string.weibosdk_auth_success;
                        // Only ERR_OK passes the code on. authorizeResp starts the token task, so
                        // the success toast below appears before that task has finished.
                        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                        // 微信登陆使用code
                        authorizeResp(resp.code);

                        break;
                    default:
                        break;
                }

                // This toast uses the context from LocalInfo rather than the one from setContext.
                CommonUtils.showToast(LocalInfo.getInstance().getContext(), stringId);
            }
        }
    }

    /**
     * Joins the pairs as name=value with '&' between them and none after the last one, then hashes
     * the result with sha1; for example, pairs (a,1),(b,2) give "a=1&b=2". The list must hold at
     * least one pair, since the last pair is read with get(i) after the loop.
     */
    private String genSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (; i < params.size() - 1; i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append(params.get(i).getName());
        sb.append('=');
        sb.append(params.get(i).getValue());

        String sign = WXService.sha1(sb.toString());
        LogUtil.debugLog(TAG, "genSign, sha1 = " + sign);
        return sign;
    }

    /**
     * crate sha1
     *
     * @param decript data
     * @return sha1
     */
    public static String sha1(String decript) {
        // Null or empty input returns null without hashing.
        if (decript == null || decript.length() == 0) {
            return null;
        }

        final char hex[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            // The input is encoded with the platform default charset before hashing.
            digest.update(decript.getBytes());
            byte[] messageDigest = digest.digest();
            int length = messageDigest.length;

            char hexChars[] = new char[length * 2];
            int k = 0;
            for (int i = 0; i < length; i++) {
                byte b = messageDigest[i];
                // Each byte becomes two hex digits, high nibble first. For byte 0xAB (-85), b >>>
                // 4 & 0xf is 0xA, giving 'a', and b & 0xf is 0xB, giving 'b'; the mask removes the
                // sign-extended bits.
                hexChars[k++] = hex[b >>> 4 & 0xf];
                hexChars[k++] = hex[b & 0xf];
            }
            // A 20-byte SHA-1 digest gives a 40-character lowercase hex string.
            return new String(hexChars);

        } catch (Exception e) {
            // Any failure, including the SHA1 algorithm not being available, returns null.
            return null;
        }
    }
}
