package com.videogo.http.core;

import android.text.TextUtils;

import com.videogo.http.core.adapter.call.OblatixCallAdapterFactory;
import com.videogo.util.LocalInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instances that talk to the cloud API. Every request carries the signed-in
 * user's session id and the client type in its headers.
 * <p>
 * Where the cloud API lives is a setting, read in this order: the system property
 * {@value #SERVER_PROPERTY}, the environment variable {@value #SERVER_ENV}, the first line of the
 * file {@code ~/.videogo/server}, and else {@value #DEFAULT_SERVER} (this machine).
 */
public final class RetrofitFactory {

    public static final String SERVER_PROPERTY = "videogo.server";
    public static final String SERVER_ENV = "VIDEOGO_SERVER";
    public static final String DEFAULT_SERVER = "http://localhost:8765/";

    public static final String HEADER_SESSION_ID = "sessionId";
    public static final String HEADER_CLIENT_TYPE = "clientType";
    /** Client type of the Android app. */
    public static final String CLIENT_TYPE = "3";

    private static final Map<String, Retrofit> CACHE = new HashMap<>();
    private static OkHttpClient sClient;

    private RetrofitFactory() {
    }

    /** The base address of the cloud API, always ending with a slash. */
    public static String getServerUrl() {
        String url = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            url = System.getenv(SERVER_ENV);
        }
        if (TextUtils.isEmpty(url)) {
            File file = new File(System.getProperty("user.home", "."), ".videogo/server");
            if (file.isFile()) {
                try {
                    url = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim().split("\\s+")[0];
                } catch (IOException e) {
                    url = null;
                }
            }
        }
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_SERVER;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** The app's API (account, devices, configuration ...). */
    public static Retrofit create() {
        return get(getServerUrl());
    }

    /** The v3 API; its paths start with "v3/". */
    public static Retrofit createV3() {
        return get(getServerUrl());
    }

    /**
     * A Retrofit for one service with an address of its own.
     *
     * @param type the kind of service (kept apart in the cache)
     * @param url  the service's address; a relative path is taken from the API's address
     */
    public static Retrofit createSingle(int type, String url) {
        String base = TextUtils.isEmpty(url) ? getServerUrl()
                : url.startsWith("http://") || url.startsWith("https://") ? url
                : getServerUrl() + (url.startsWith("/") ? url.substring(1) : url);
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return get(type + "|" + base);
    }

    /** Drops the built instances and the client, so that the next call builds them afresh. */
    public static synchronized void clearCache() {
        CACHE.clear();
        sClient = null;
    }

    private static synchronized Retrofit get(String key) {
        Retrofit retrofit = CACHE.get(key);
        if (retrofit == null) {
            String base = key.contains("|") ? key.substring(key.indexOf('|') + 1) : key;
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client())
                    .addCallAdapterFactory(OblatixCallAdapterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            CACHE.put(key, retrofit);
        }
        return retrofit;
    }

    public static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder builder = chain.request().newBuilder();
                            String sessionId = LocalInfo.getInstance().getSessionID();
                            if (!TextUtils.isEmpty(sessionId)) {
                                builder.header(HEADER_SESSION_ID, sessionId);
                            }
                            builder.header(HEADER_CLIENT_TYPE, CLIENT_TYPE);
                            return chain.proceed(builder.build());
                        }
                    })
                    .build();
        }
        return sClient;
    }
}
