/*
 * Posts form requests to the add and remove endpoints under one common path, and passes the
 * answers back untyped through raw.
 */
package com.videogo.ysmp.data.http.api;

import com.videogo.ysmp.data.http.Callback;
import com.videogo.ysmp.data.http.model.DataWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's frequently used mini programs on the server: adding and removing one.
 */
public class EntryApi extends BaseApi {
    private static final String PATH = "/api/ysmp/entry/common";

    public static void addMiniProgram(int type, String appId, Callback<DataWrapper> callback) {
        Map<String, String> form = new HashMap<>();
        // The numeric type travels as its decimal text, e.g. 2 becomes "2".
        form.put("type", String.valueOf(type));
        form.put("appId", appId);
        // Object.class lets the answer's data take any JSON shape.
        post(PATH + "/add", form, Object.class, raw(callback));
    }

    public static void removeMiniProgram(int type, String appId, String userAppId, Callback<DataWrapper> callback) {
        Map<String, String> form = new HashMap<>();
        form.put("type", String.valueOf(type));
        form.put("appId", appId);
        // YsmpHttp drops a null userAppId from the form.
        form.put("userAppId", userAppId);
        post(PATH + "/remove", form, Object.class, raw(callback));
    }
}
