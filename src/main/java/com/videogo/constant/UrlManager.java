package com.videogo.constant;

import android.app.Application;
import android.text.TextUtils;

import com.videogo.util.LocalInfo;

/**
 * The addresses of the app's web services. Each URL_ constant names a service by its default
 * address on the configured server (LocalInfo.DEFAULT_SERVER, -Dvideogo.server); getUrl gives it
 * on the server this session uses (after a sign-in redirect). PATH_ constants follow the server
 * address; PARAM_ constants are query parameters to append.
 */
public class UrlManager {
    private static final String SERVER = LocalInfo.DEFAULT_SERVER;

    public static final String URL_STORE = SERVER + "/store";
    public static final String URL_OSHOP_USER_STORE = SERVER + "/store/user?referral=";
    public static final String URL_SERVICE = SERVER + "/service";
    public static final String URL_SERVICE_PROVISION = SERVER + "/service/provision";
    public static final String URL_HELP_SERVICE = SERVER + "/help";
    public static final String URL_HELP_DEVICE_UPGRADE = SERVER + "/help/device-upgrade";
    public static final String URL_FIND_TAB = SERVER + "/find/";
    public static final String URL_STATICS = SERVER + "/statics";
    public static final String URL_SHARE_RULE = SERVER + "/share/rule";
    public static final String URL_RECOMMEND = SERVER + "/recommend";
    public static final String URL_OFFLINE_SERIVCE_PROVIDER = SERVER + "/service/offline-provider";
    public static final String URL_OBLATIX_CLOUD_POLICY = SERVER + "/cloud/policy";
    public static final String URL_MALL_TITLE = SERVER + "/mall/title/";
    public static final String URL_DCLOG = SERVER + "/dclog";

    public static final String PATH_SHARE_SERVICE = "/h5/share/service?f=app";
    public static final String PATH_PIC_TEL_ALARM_SERVICE = "/h5/telalarm/picture?f=app";
    public static final String PATH_DETECTION_TEL_ALARM_SERVICE = "/h5/telalarm/detection?f=app";
    public static final String PATH_WIFI_DETECT_DOMAIN = "localhost";
    public static final String PATH_WIFI_DETECT_REPEATER_BUY_LINK = SERVER + "/store/repeater";

    public static final String PARAM_F = "&f=app";
    public static final String PARAM_FROM = "&from=app";
    public static final String PARAM_VERSION = "&version=2";

    private static UrlManager sInstance;
    private Application application;

    public static synchronized void init(Application application) {
        getInstance().application = application;
    }

    public static synchronized UrlManager getInstance() {
        if (sInstance == null) {
            sInstance = new UrlManager();
        }
        return sInstance;
    }

    public Application getApplication() {
        return application;
    }

    /** The service's address on the server in use. */
    public String getUrl(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith(SERVER)) {
            return url;
        }
        return LocalInfo.getInstance().getServAddr() + url.substring(SERVER.length());
    }
}
