/*
 * Gives out a lazily created singleton whose OkHttp client is the shared one built by
 * RetrofitFactory, and lazily built TLS parameters that pair an SSL socket factory with the
 * platform's default X509 trust manager. Both static getters are synchronized, so concurrent first
 * calls build one object each time, and the results are cached for the life of the process.
 */
package com.videogo.http.core.client;

import com.videogo.http.core.RetrofitFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import java.security.KeyStore;

import okhttp3.OkHttpClient;

/**
 * The app's HTTP client and the TLS parameters it uses (the system's trusted certificates).
 */
public class EzvizHttpClient {

    /** A socket factory with the trust manager it was built from. */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    private static EzvizHttpClient sInstance;
    private static SSLParams sSSLParams;

    public static synchronized EzvizHttpClient getInstance() {
        if (sInstance == null) {
            sInstance = new EzvizHttpClient();
        }
        return sInstance;
    }

    public static synchronized SSLParams getSSLParams() {
        if (sSSLParams == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Passing a null key store makes the factory use the system's default trusted
                // certificates.
                factory.init((KeyStore) null);
                // Takes the first trust manager and casts it; a first entry that is not X509
                // throws here and is turned into IllegalStateException below.
                X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
                SSLContext context = SSLContext.getInstance("TLS");
                // No key managers and the default random source are passed, so the context
                // presents no client certificate.
                context.init(null, new javax.net.ssl.TrustManager[]{trustManager}, null);
                SSLParams params = new SSLParams();
                params.sSLSocketFactory = context.getSocketFactory();
                params.trustManager = trustManager;
                // Cached only once both parts are set, so a failure leaves the cache empty and the
                // next call tries again.
                sSSLParams = params;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return sSSLParams;
    }

    public OkHttpClient getOkHttpClient() {
        // Returns RetrofitFactory's shared client, so timeouts and the session and client type
        // headers match the API calls.
        return RetrofitFactory.client();
    }
}
