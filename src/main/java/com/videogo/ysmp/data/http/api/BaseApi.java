/*
 * Base of the endpoint classes. Each request method passes straight through to YsmpHttp, and raw
 * adapts a callback that takes untyped wrappers to the typed Object callback that YsmpHttp wants.
 */
package com.videogo.ysmp.data.http.api;

import com.google.gson.Gson;
import com.videogo.ysmp.data.http.Callback;
import com.videogo.ysmp.data.http.YsmpHttp;
import com.videogo.ysmp.data.http.model.DataWrapper;

class BaseApi {
    /**
     * Shared by the subclasses; FeatureApi, for example, uses it to turn non-string values into
     * JSON.
     */
    static final Gson GSON = new Gson();

    static <T> void get(String path, java.util.Map<String, String> query, java.lang.reflect.Type type,
                        Callback<DataWrapper<T>> callback) {
        YsmpHttp.get(path, query, type, callback);
    }

    static <T> void post(String path, java.util.Map<String, String> form, java.lang.reflect.Type type,
                         Callback<DataWrapper<T>> callback) {
        YsmpHttp.post(path, form, type, callback);
    }

    static <T> void put(String path, java.util.Map<String, String> form, java.lang.reflect.Type type,
                        Callback<DataWrapper<T>> callback) {
        YsmpHttp.put(path, form, type, callback);
    }

    /** Lets a caller that takes raw answers hear a typed request. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static Callback<DataWrapper<Object>> raw(final Callback<DataWrapper> callback) {
        // The same wrapper object passes through with only its generic type dropped, so the caller
        // sees data as whatever Gson made of an Object, such as a map for a JSON object.
        return new Callback<DataWrapper<Object>>() {
            @Override
            public void onSuccess(DataWrapper<Object> wrapper) {
                callback.onSuccess(wrapper);
            }

            @Override
            public void onFail(DataWrapper<Object> wrapper) {
                callback.onFail(wrapper);
            }
        };
    }
}
