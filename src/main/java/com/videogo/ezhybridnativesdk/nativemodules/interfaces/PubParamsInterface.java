package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

import javax.net.ssl.SSLSocketFactory;

/**
 * The app's common request parameters that React Native pages read: server, session, user,
 * client and device facts.
 */
public interface PubParamsInterface {
    SSLSocketFactory getSSLSocketFactory();

    boolean isCacheIp();

    String getAppId();

    String getClientType();

    String getClientVersion();

    String getFilePath();

    String getHardCode();

    String getHost();

    String getLanguage();

    String getNetType();

    String getProductLine();

    String getRegion();

    String getSessionId();

    String getUserEmail();

    String getUserId();

    String getUserPhone();
}
