package com.videogo.util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Plain HTTP(S) calls to third-party endpoints (not the app's cloud API). */
public class HttpUtils {
    private static final String TAG = "HttpUtils";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /** GETs the url and returns the body; null when the call fails or is refused. */
    public static String httpsSend(String url) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).get().build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                LogUtil.errorLog(TAG, "httpsSend " + response.code());
                return null;
            }
            return response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            LogUtil.errorLog(TAG, "httpsSend " + e.getMessage());
            return null;
        }
    }
}
