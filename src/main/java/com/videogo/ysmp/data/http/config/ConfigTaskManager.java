/*
 * Keeps one in-memory map from a config key to config text, shared by every caller of the single
 * instance and locked on itself. getConfig answers from the map when it can and otherwise asks
 * YsmpHttp, storing only successful, non-null answers. resolveMiniProgramConfigs calls getConfig
 * for each entry to fill the map early.
 */
package com.videogo.ysmp.data.http.config;

import com.google.gson.JsonElement;
import com.videogo.ysmp.data.http.Callback;
import com.videogo.ysmp.data.http.YsmpHttp;
import com.videogo.ysmp.data.http.model.ConfigRequestParamModel;
import com.videogo.ysmp.data.http.model.DataWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The devices' mini-program configurations (language texts, EIB descriptions), by device type,
 * version and config type: fetched once from the server, then answered from memory.
 */
public class ConfigTaskManager {
    private static final ConfigTaskManager INSTANCE = new ConfigTaskManager();

    private final Map<String, String> configs = new HashMap<>();

    public static ConfigTaskManager getInstance() {
        return INSTANCE;
    }

    public void getConfig(String deviceType, String version, String configType, final Callback<String> callback) {
        // For example, LANG with device type C6 and version 1.2 gives "LANG:C6:1.2"; a null part
        // shows as "null".
        final String key = configType + ":" + deviceType + ":" + version;
        String cached;
        synchronized (configs) {
            cached = configs.get(key);
        }
        if (cached != null) {
            // A hit answers at once on the caller's thread; a fetched answer comes later, on the
            // main thread.
            callback.onSuccess(cached);
            return;
        }
        // Only the lookup is locked, so two asks for one key before the first answer both fetch,
        // and the later answer overwrites the earlier.
        Map<String, String> query = new HashMap<>();
        query.put("deviceType", deviceType);
        query.put("version", version);
        query.put("type", configType);
        YsmpHttp.get("/api/ysmp/config", query, JsonElement.class, new Callback<DataWrapper<JsonElement>>() {
            @Override
            public void onSuccess(DataWrapper<JsonElement> wrapper) {
                // A missing or JSON-null config fails and is not stored, so the next ask fetches
                // again.
                if (wrapper.data == null || wrapper.data.isJsonNull()) {
                    callback.onFail("no config " + key);
                    return;
                }
                // A string is unwrapped, so "abc" gives abc; objects and arrays stay as their JSON
                // text.
                String config = wrapper.data.isJsonPrimitive() ? wrapper.data.getAsString() : wrapper.data.toString();
                synchronized (configs) {
                    configs.put(key, config);
                }
                callback.onSuccess(config);
            }

            @Override
            public void onFail(DataWrapper<JsonElement> wrapper) {
                // The server's message is preferred; without meta, the raw body or error text is
                // passed on.
                callback.onFail(wrapper.meta != null ? wrapper.meta.message : wrapper.raw);
            }
        });
    }

    /** Fetches the listed configurations ahead, so later asks are answered at once. */
    public void resolveMiniProgramConfigs(List<ConfigRequestParamModel> params) {
        if (params == null) {
            return;
        }
        for (ConfigRequestParamModel param : params) {
            getConfig(param.deviceType, param.version, param.configType, new Callback<String>() {
                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onFail(String s) {
                }
            });
        }
    }
}
