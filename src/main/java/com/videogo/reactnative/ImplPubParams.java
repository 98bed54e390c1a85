/*
 * Supplies the common request parameters and TLS settings that the hybrid SDK asks the host app
 * for. Values are read on each call from Config, RestfulBaseInfo, LocalInfo and the gray-release
 * config. Several values are fixed constants rather than lookups.
 */
package com.videogo.reactnative;

import com.videogo.constant.Config;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.PubParamsInterface;
import com.videogo.http.core.client.EzvizHttpClient;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.restful.RestfulBaseInfo;
import com.videogo.util.HttpsUtils;
import com.videogo.util.LocalInfo;

import javax.net.ssl.SSLSocketFactory;

public class ImplPubParams implements PubParamsInterface {
    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        SSLSocketFactory sslSocketFactory;
        // When Config.LOGGING is set, the socket factory comes from HttpsUtils. Otherwise it comes
        // from the SSL parameters of EzvizHttpClient.
        if (Config.LOGGING) {
            sslSocketFactory = HttpsUtils.getSslSocketFactory().sSLSocketFactory;
        } else {
            sslSocketFactory = EzvizHttpClient.getSSLParams().sSLSocketFactory;
        }
        return sslSocketFactory;
    }

    @Override
    public boolean isCacheIp() {
        // IP caching is always off while Config.LOGGING is set. Otherwise the RN_URL_CACHE_IP gray
        // switch decides.
        if (Config.LOGGING) {
            return false;
        }
        return GrayConfigType.RN_URL_CACHE_IP.getBooleanConfig();
    }

    @Override
    public String getAppId() {
        // The app id, language, region and user email are always returned as empty strings.
        return "";
    }

    @Override
    public String getClientType() {
        return RestfulBaseInfo.getInstance().getClientType();
    }

    @Override
    public String getClientVersion() {
        return RestfulBaseInfo.getInstance().getClientVersion();
    }

    @Override
    public String getFilePath() {
        return LocalInfo.getExternalFilePath();
    }

    @Override
    public String getHardCode() {
        return LocalInfo.getInstance().getHardwareCode();
    }

    @Override
    public String getHost() {
        // The host comes from LocalInfo's server address, read with the flags false and true.
        return LocalInfo.getInstance().getServAddr(false, true);
    }

    @Override
    public String getLanguage() {
        return "";
    }

    @Override
    public String getNetType() {
        return RestfulBaseInfo.getInstance().getNetType();
    }

    @Override
    public String getProductLine() {
        // The product line is always the fixed value "yx".
        return "yx";
    }

    @Override
    public String getRegion() {
        return "";
    }

    @Override
    public String getSessionId() {
        return LocalInfo.getInstance().getSessionID();
    }

    @Override
    public String getUserEmail() {
        return "";
    }

    @Override
    public String getUserId() {
        return LocalInfo.getInstance().getUserID();
    }

    @Override
    public String getUserPhone() {
        return LocalInfo.getInstance().getUserPhone();
    }
}
