/*
 * Builds the addresses of the app's web pages and opens them, mostly in the web screen named by
 * WEB_ACTIVITY and in the phone's browser for the download page and out-of-app ads. Most paths are
 * joined onto the server address LocalInfo holds (page), others onto a base address from
 * UrlManager, with query values passed through encode. Pages that need the user's session go
 * through openUrlWithAuth, which posts the session id and the target url to the server's auth
 * page, or opens the target unsigned when there is no session. Every in-app open builds its intent
 * in webIntent, and updateCookie stores the session id as a WebView cookie for the server address.
 */
package com.videogo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import com.oblatix.xrouter.XRouter;
import com.videogo.alarm.NoticeInfo;
import com.videogo.constant.UrlManager;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.mall.MallNativeConfigInfo;
import com.videogo.xrouter.navigator.WebNavigator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Opens the app's web pages (help, store, services, ads, notices) in the web screen
 * (com.videogo.hybrid.CommonWebActivity, extras .EXTRA_URL / .EXTRA_POST_DATA), and keeps the
 * session cookie of the pages. Page addresses are on the server in use (UrlManager).
 */
public class WebUtil {
    private static final String TAG = "WebUtil";
    /**
     * Started by class name, so the class is resolved in the calling context's package only when
     * the intent is launched.
     */
    public static final String WEB_ACTIVITY = "com.videogo.hybrid.CommonWebActivity";
    /**
     * These extra keys are plain strings; the web screen has to read them with exactly the same
     * text.
     */
    public static final String EXTRA_URL = ".EXTRA_URL";
    public static final String EXTRA_POST_DATA = ".EXTRA_POST_DATA";
    public static final String EXTRA_TITLE = "com.videogo.EXTRA_TITLE";
    public static final String EXTRA_WEBVIEW_HEADER = "com.videogo.EXTRA_WEBVIEW_HEADER";

    /**
     * Joins path directly onto the server address with no separator added, so each path passed
     * here starts with "/".
     */
    private static String page(String path) {
        return LocalInfo.getInstance().getServAddr() + path;
    }

    /**
     * Form-encodes a query value as UTF-8, so a space becomes "+" and "/" becomes "%2F". Null
     * becomes "", giving "deviceSerial=" rather than "deviceSerial=null". UTF-8 is a charset every
     * Java platform must support, so the catch branch is not expected to run.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /** The intent of the web screen on url (with post data and title when given). */
    public static Intent webIntent(Context context, String url, String postData, String title, boolean showHeader) {
        Intent intent = new Intent();
        intent.setClassName(context, WEB_ACTIVITY);
        intent.putExtra(EXTRA_URL, url);
        // Empty post data and an empty title are left out of the intent rather than stored as
        // empty strings.
        if (!TextUtils.isEmpty(postData)) {
            intent.putExtra(EXTRA_POST_DATA, postData);
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(EXTRA_TITLE, title);
        }
        intent.putExtra(EXTRA_WEBVIEW_HEADER, showHeader);
        // Starting an activity from a context that is not an activity, such as the application
        // context, needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    // ---- generic

    public static void openUrlByCommonWebActivity(Context context, String url) {
        openUrlByCommonWebActivity(context, url, null, false);
    }

    public static void openUrlByCommonWebActivity(Context context, String url, String postData) {
        openUrlByCommonWebActivity(context, url, postData, false);
    }

    public static void openUrlByCommonWebActivity(Context context, String url, String postData, boolean showHeader) {
        // A null context or empty url only logs and returns, so callers may pass an empty page
        // address without a crash.
        if (context == null || TextUtils.isEmpty(url)) {
            LogUtil.warnLog(TAG, "no page to open: " + url);
            return;
        }
        context.startActivity(webIntent(context, url, postData, null, showHeader));
    }

    public static void openUrlWithHeaderByCommonWebActivity(Context context, String url, String postData,
            boolean showHeader, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        context.startActivity(webIntent(context, url, postData, title, showHeader));
    }

    /** The form that signs the page in with this session: the page goes to the server's auth page with it. */
    public static String createAuthPostData(String url) {
        String sessionId = LocalInfo.getInstance().getSessionID();
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        return "sessionId=" + encode(sessionId) + "&clientType=13&url=" + encode(url);
    }

    /** Opens url signed in (through the server's auth page); not signed in, opens it as it is. */
    public static void openUrlWithAuth(Context context, String url) {
        String postData = createAuthPostData(url);
        if (TextUtils.isEmpty(postData)) {
            openUrlByCommonWebActivity(context, url);
        } else {
            // The screen loads the auth address, and the real target travels inside the post data.
            openUrlByCommonWebActivity(context, LocalInfo.getInstance().getServAddr() + "/auth?ref=app", postData);
        }
    }

    public static String getUserAgentString(Context context) {
        // LocalInfo's agent comes first; only when it is empty is the WebView default asked for,
        // and a RuntimeException there falls back to the http.agent system property, or "" when
        // that is unset.
        String agent = LocalInfo.getUserAgentString();
        if (TextUtils.isEmpty(agent)) {
            try {
                agent = WebSettings.getDefaultUserAgent(context);
            } catch (RuntimeException e) {
                agent = System.getProperty("http.agent", "");
            }
        }
        return agent;
    }

    // ---- cookies

    public static void setCookie(String key, String value) {
        // The cookie is scoped to the server address, and the value is written as given, with no
        // encoding.
        CookieManager.getInstance().setCookie(LocalInfo.getInstance().getServAddr(), key + "=" + value);
    }

    /** Gives the pages of the server the session of the signed-in user. */
    public static void updateCookie() {
        setCookie("sessionId", LocalInfo.getInstance().getSessionID());
        // flush writes the cookie store out at once instead of waiting for its periodic sync.
        CookieManager.getInstance().flush();
    }

    // ---- help pages

    public static void openQuestionHelp(Context context, int type) {
        // The type number goes into the query as its decimal text.
        openUrlByCommonWebActivity(context, page("/help/question?type=" + type));
    }

    public static void openSystemPermissionSettingHelp(Context context) {
        openUrlByCommonWebActivity(context, page("/help/permission"));
    }

    public static void openDeviceConnectHelp(Context context) {
        openUrlByCommonWebActivity(context, page("/help/device-connect"));
    }

    public static void openDeviceConnectRegistFailedHelp(Context context) {
        openUrlByCommonWebActivity(context, page("/help/device-connect/register-failed"));
    }

    public static void openDeviceConnectWifiFailedHelp(Context context) {
        openUrlByCommonWebActivity(context, page("/help/device-connect/wifi-failed"));
    }

    public static void openDeviceNotOnlineIntro(Context context) {
        openUrlByCommonWebActivity(context, page("/help/device-offline"));
    }

    public static void openGuideFluxLimit(Context context) {
        openUrlByCommonWebActivity(context, page("/help/flux-limit"));
    }

    public static void openGuideShareDevice(Context context) {
        openUrlByCommonWebActivity(context, page("/help/share-device"));
    }

    public static void openHumanDetectionIntrduce(Context context) {
        openUrlByCommonWebActivity(context, page("/help/human-detection"));
    }

    public static void openSdCardMoreIntro(Context context) {
        openUrlByCommonWebActivity(context, page("/help/sdcard"));
    }

    public static void openYsCloudIntro(Context context) {
        openUrlByCommonWebActivity(context, page("/help/cloud"));
    }

    public static void openServiceProvision(Context context) {
        // The provision page comes from UrlManager and is opened without the auth step.
        openUrlByCommonWebActivity(context, UrlManager.getInstance().getUrl(UrlManager.URL_SERVICE_PROVISION));
    }

    public static void openNews(Context context, String url) {
        openUrlByCommonWebActivity(context, url);
    }

    public static void openYSPaiDownLoadPage(Context context) {
        // Opens in the phone's browser through ACTION_VIEW; the new-task flag lets any context
        // start it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page("/download/yspai")));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---- store

    /** The store, at path when given. */
    public static void openYsStore(Context context, String path) {
        // A null path opens the store's base address; every store page goes through the auth step.
        String url = UrlManager.getInstance().getUrl(UrlManager.URL_STORE) + (path == null ? "" : path);
        openUrlWithAuth(context, url);
    }

    public static void openYsStoreWithIpcamera(Context context) {
        openYsStore(context, "/category/ipcamera");
    }

    public static void openBurSdcardStorePage(Context context) {
        openYsStore(context, "/category/sdcard");
    }

    public static void openBuySdcardStorePage1(Context context) {
        openYsStore(context, "/category/sdcard");
    }

    public static void gotoShopForVmi(Context context, String deviceSerial) {
        openYsStore(context, "/vmi?deviceSerial=" + encode(deviceSerial));
    }

    public static void openMallTabActivity(Context context) {
        openMallTabActivity(context, false);
    }

    /**
     * The mall home page: the native mall's tabs when its five footer tabs are configured, else
     * the store's web page; home asks for its first page even when another was left open.
     */
    public static void openMallTabActivity(Context context, boolean home) {
        // The native mall is used only with at least five footer tabs configured; with fewer, or a
        // null list, the web store opens instead.
        List<MallNativeConfigInfo.FooterTab> footer = LocalInfo.getInstance().getMallNativeConfiginfo().getFooter();
        if (footer != null && footer.size() >= 5) {
            // The home choice is handed over through LocalInfo, set before the route call, since
            // toMallTabActivity takes no argument.
            LocalInfo.getInstance().setShowMallHomePage(home);
            XRouter.getRouter().create(WebNavigator.class).toMallTabActivity();
            return;
        }
        // Example: home true with three footer tabs opens the store base address plus "/home";
        // home false opens the base address alone.
        openYsStore(context, home ? "/home" : null);
    }

    public static void gotoMallTabActivity(Context context) {
        openMallTabActivity(context, true);
    }

    // ---- device services

    public static void gotoH5Upgrade(Context context, String deviceSerial) {
        openUrlWithAuth(context, page("/service/upgrade?deviceSerial=" + encode(deviceSerial)));
    }

    public static void openCloudPage(DeviceInfo deviceInfo, CameraInfo cameraInfo, Context context, int cf) {
        // A null camera means channel 1, and cloudType is always 0 here.
        openCloudPageEx(0, deviceInfo.getDeviceSerial(), cameraInfo == null ? 1 : cameraInfo.getChannelNo(), context, cf);
    }

    public static void openCloudPageEx(int cloudType, String deviceSerial, int channelNo, Context context, int cf) {
        // Example: serial "AB12", channel 1, type 0, cf 2 give the service base address plus
        // "/cloud?deviceSerial=AB12&channelNo=1&cloudType=0&cf=2".
        openUrlWithAuth(context, UrlManager.getInstance().getUrl(UrlManager.URL_SERVICE) + "/cloud?deviceSerial="
                + encode(deviceSerial) + "&channelNo=" + channelNo + "&cloudType=" + cloudType + "&cf=" + cf);
    }

    public static void oPenCloudPage(Context context) {
        openUrlWithAuth(context, UrlManager.getInstance().getUrl(UrlManager.URL_SERVICE) + "/cloud");
    }

    public static void openDeviceMoreSetting(Context context, DeviceInfo deviceInfo, int channelNo) {
        openUrlWithAuth(context, page("/device/settings?deviceSerial=" + encode(deviceInfo.getDeviceSerial())
                + "&channelNo=" + channelNo));
    }

    public static void openDeviceWifiSocketDelay(Context context, String deviceSerial) {
        openUrlWithAuth(context, page("/device/socket-delay?deviceSerial=" + encode(deviceSerial)));
    }

    public static void openErectionService(Context context, String deviceId, String deviceType) {
        openUrlWithAuth(context, page("/service/erection?deviceSerial=" + encode(deviceId) + "&deviceType=" + encode(deviceType)));
    }

    public static void openErectionBookService(Context context, String appToken, String url) {
        // The app token is posted straight to the given url, without the server's auth page.
        openUrlByCommonWebActivity(context, url, "appToken=" + encode(appToken));
    }

    public static void openFaceService(Context context, String deviceSerial, int channelNo) {
        openUrlWithAuth(context, page("/service/face?deviceSerial=" + encode(deviceSerial) + "&channelNo=" + channelNo));
    }

    public static void openHumanDetectionService(Context context, String deviceSerial, int channelNo) {
        openUrlWithAuth(context, page("/service/human-detection?deviceSerial=" + encode(deviceSerial) + "&channelNo=" + channelNo));
    }

    /** A shop camera's passenger flow page (the page CommonWebActivity draws whole), with this session. */
    public static void openPassengerFlow(Context context, String deviceSerial, int channelNo) {
        openUrlWithAuth(context, page("/h5/mobile/page/passengers/index.jsp?deviceSerial=" + encode(deviceSerial)
                + "&channelNo=" + channelNo));
    }

    public static void openShareService(Context context) {
        openUrlWithAuth(context, page(UrlManager.PATH_SHARE_SERVICE));
    }

    public static void openShareService(Context context, String deviceSerial, int channelNo) {
        // The extra parameters are joined with "&", so this expects the share service path to
        // carry a "?" query already.
        openUrlWithAuth(context, page(UrlManager.PATH_SHARE_SERVICE) + "&deviceSerial=" + encode(deviceSerial)
                + "&channelNo=" + channelNo);
    }

    /** A phone-alarm service page (path from UrlManager), with this session. */
    public static void openTelAramService(Context context, String path) {
        // Joined with "&" as well, so the given path has to carry a query already.
        openUrlWithAuth(context, page(path) + "&clientType=13");
    }

    // ---- square

    public static String getSquareRejectedReasonUrl(String squareId) {
        // Returns the address rather than opening it, for callers that need the url itself.
        return page("/square/rejected?squareId=" + encode(squareId));
    }

    public static void openSquareRejectedReason(Context context, String squareId, String title) {
        // Opened with the header shown and the given title.
        openUrlWithHeaderByCommonWebActivity(context, getSquareRejectedReasonUrl(squareId), null, true, title);
    }

    // ---- ads and notices

    public static void openAdUrl(Context context, Advertisement advertisement) {
        openAdUrl(context, advertisement, true);
    }

    /** An ad's page: in the web screen (inApp), or in the phone's browser. */
    public static void openAdUrl(Context context, Advertisement advertisement, boolean inApp) {
        if (advertisement == null) {
            return;
        }
        // The redirect url wins when not empty; otherwise the ad's default url is used, and when
        // both are empty nothing opens.
        String url = !TextUtils.isEmpty(advertisement.getRedirectUrl()) ? advertisement.getRedirectUrl()
                : advertisement.getDefaultAdUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (inApp) {
            openUrlByCommonWebActivity(context, url);
        } else {
            // The browser path sets the new-task flag itself, since this branch does not go
            // through webIntent.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static String noticeUrl(NoticeInfo noticeInfo) {
        // url1 wins unless empty; when both are empty openUrlByCommonWebActivity logs and returns.
        return TextUtils.isEmpty(noticeInfo.getUrl1()) ? noticeInfo.getUrl2() : noticeInfo.getUrl1();
    }

    public static void openNoticeUrl(Context context, NoticeInfo noticeInfo) {
        if (noticeInfo != null) {
            openUrlByCommonWebActivity(context, noticeUrl(noticeInfo));
        }
    }

    /** Points jumpIntent at the notice's page in the web screen. */
    public static void setNoticeUrlIntent(Context context, NoticeInfo noticeInfo, Intent jumpIntent) {
        if (noticeInfo == null || jumpIntent == null) {
            return;
        }
        // Unlike webIntent, this sets no header flag and no task flag; the caller's intent keeps
        // its own action and flags.
        jumpIntent.setClassName(context, WEB_ACTIVITY);
        jumpIntent.putExtra(EXTRA_URL, noticeUrl(noticeInfo));
        jumpIntent.putExtra(EXTRA_TITLE, noticeInfo.getTitle());
    }
}
