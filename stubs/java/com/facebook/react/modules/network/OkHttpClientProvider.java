// Stand-in for React Native's OkHttpClientProvider (com.facebook.react.modules.network): the HTTP
// client the pages' network calls use, which the app may replace.
package com.facebook.react.modules.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientProvider {
    private static OkHttpClientFactory sFactory;
    private static OkHttpClient sClient;

    public static synchronized void setOkHttpClientFactory(OkHttpClientFactory factory) {
        sFactory = factory;
        sClient = null;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = sFactory != null ? sFactory.createNewNetworkModuleClient() : createClientBuilder().build();
        }
        return sClient;
    }

    public static OkHttpClient.Builder createClientBuilder() {
        // In this stub the builder has no cookie jar, unlike React Native, which also sets a
        // ReactCookieJarContainer.
        return new OkHttpClient.Builder()
                .connectTimeout(0, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .writeTimeout(0, TimeUnit.MILLISECONDS);
    }
}
