/*
 * Replaces React Native's OkHttp client factory with one that always returns a single prebuilt
 * client. In debug mode that client also gets a logging network interceptor. Clients React Native
 * obtains from the provider after setup share this instance and its interceptors.
 */
package com.videogo.ysmp.core;

import com.facebook.react.modules.network.OkHttpClientProvider;
import com.videogo.ysmp.api.YsmpConfig;
import com.videogo.ysmp.util.HttpLoggingInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class YsmpHttpRequestController {

    public static void setup() {
        OkHttpClient.Builder builder = OkHttpClientProvider.createClientBuilder();
        if (YsmpConfig.getInstance().isDebug()) {
            builder.addNetworkInterceptor(new HttpLoggingInterceptor());
        }
        builder.addNetworkInterceptor(passThroughInterceptor);
        final OkHttpClient client = builder.build();
        OkHttpClientProvider.setOkHttpClientFactory(() -> client);
    }

    /**
     * Forwards each request unchanged, so adding it has no effect on traffic.
     */
    public static Interceptor passThroughInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request());
        }
    };
}
