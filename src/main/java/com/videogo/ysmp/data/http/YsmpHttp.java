/*
 * Sends GET requests and form-encoded POST and PUT requests to the configured host plus a path,
 * each on a new thread with React Native's shared OkHttp client. The body is parsed as a
 * DataWrapper whose data has the type the caller names. The callback hears onSuccess or onFail on
 * the main thread, as the wrapper's isSuccess decides. A bad host, an I/O error or a parse error
 * still ends in onFail, with the error text in raw.
 */
package com.videogo.ysmp.data.http;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.modules.network.OkHttpClientProvider;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.PubParamsInterface;
import com.videogo.ysmp.api.YsmpConfig;
import com.videogo.ysmp.data.http.model.DataWrapper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls the mini-program service on the host the app's common parameters name, with the session,
 * and hands the answer (a DataWrapper) to the callback on the main thread.
 */
public class YsmpHttp {
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void get(String path, Map<String, String> query, Type dataType, Callback<DataWrapper<T>> callback) {
        // With no common parameters the host is "", so a bare path such as "/api/ysmp/config" has
        // no scheme; parse then gives null, and the caller hears "bad host".
        HttpUrl base = HttpUrl.parse(host() + path);
        if (base == null) {
            fail("bad host", callback);
            return;
        }
        HttpUrl.Builder url = base.newBuilder();
        // Entries with a null value are left out, which lets callers pass optional parameters as
        // null; the builder URL-encodes the keys and values.
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (entry.getValue() != null) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        call(newRequest().url(url.build()).get().build(), dataType, callback);
    }

    public static <T> void post(String path, Map<String, String> form, Type dataType, Callback<DataWrapper<T>> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        HttpUrl url = HttpUrl.parse(host() + path);
        if (url == null) {
            fail("bad host", callback);
            return;
        }
        call(newRequest().url(url).post(body.build()).build(), dataType, callback);
    }

    public static <T> void put(String path, Map<String, String> form, Type dataType, Callback<DataWrapper<T>> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        RequestBody requestBody = body.build();
        HttpUrl url = HttpUrl.parse(host() + path);
        if (url == null) {
            fail("bad host", callback);
            return;
        }
        call(newRequest().url(url).put(requestBody).build(), dataType, callback);
    }

    private static String host() {
        PubParamsInterface pubParams = YsmpConfig.getInstance().getPubParams();
        // getHost's result is used as it is, with the path appended straight after it.
        return pubParams == null ? "" : pubParams.getHost();
    }

    private static Request.Builder newRequest() {
        Request.Builder builder = new Request.Builder();
        PubParamsInterface pubParams = YsmpConfig.getInstance().getPubParams();
        // The session header is sent only when the common parameters hold a session id.
        if (pubParams != null && pubParams.getSessionId() != null) {
            builder.header("sessionId", pubParams.getSessionId());
        }
        return builder;
    }

    private static <T> void call(final Request request, final Type dataType, final Callback<DataWrapper<T>> callback) {
        // Each request gets its own thread; execute blocks that thread until the answer or an
        // error arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataWrapper<T> wrapper;
                // try-with-resources closes the response, and with it the body, on every path.
                try (Response response = OkHttpClientProvider.getOkHttpClient().newCall(request).execute()) {
                    String raw = response.body() == null ? "" : response.body().string();
                    // Builds DataWrapper<dataType> at run time, since the generic T is erased; the
                    // config fetch, for example, gets DataWrapper<JsonElement>.
                    Type type = TypeToken.getParameterized(DataWrapper.class, dataType).getType();
                    wrapper = GSON.fromJson(raw, type);
                    // Gson gives null for an empty body; an empty wrapper takes its place, so the
                    // callback always receives a wrapper.
                    if (wrapper == null) {
                        wrapper = new DataWrapper<>();
                    }
                    // raw keeps the whole body for callers that read it, such as
                    // ConfigTaskManager's failure message.
                    wrapper.raw = raw;
                } catch (IOException | JsonParseException e) {
                    wrapper = new DataWrapper<>();
                    wrapper.raw = String.valueOf(e.getMessage());
                }
                final DataWrapper<T> result = wrapper;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // The HTTP status is not read; the wrapper's isSuccess alone picks the
                        // callback.
                        if (result.isSuccess()) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFail(result);
                        }
                    }
                });
            }
        }).start();
    }

    private static <T> void fail(final String message, final Callback<DataWrapper<T>> callback) {
        // Fails without sending a request, but still through a post to the main thread, so the
        // callback never runs before the calling method returns.
        final DataWrapper<T> wrapper = new DataWrapper<>();
        wrapper.raw = message;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(wrapper);
            }
        });
    }
}
