package com.videogo.util;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import java.security.NoSuchAlgorithmException;

/**
 * SSL settings for requests made while logging is on: the platform's default TLS context.
 */
public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
    }

    public static SSLParams getSslSocketFactory() {
        SSLParams params = new SSLParams();
        try {
            params.sSLSocketFactory = SSLContext.getDefault().getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            params.sSLSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
        return params;
    }
}
