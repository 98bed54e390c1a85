package com.videogo.cameralist;

import com.google.gson.Gson;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.device.DeviceInfoEx;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.GroupDefenceModeApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.restful.bean.resp.CameraGroupDefenceMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A camera group's defence modes, read from and set on the server and kept on the group. */
public class CameraGroupListHelper {

    private static GroupDefenceModeApi api() {
        return RetrofitFactory.createV3().create(GroupDefenceModeApi.class);
    }

    /** Reads the group's defence modes from the server into the group. */
    public static void getGroupDefenceMode(CameraGroupWrapper group) throws VideoGoNetSDKException {
        CameraGroupDefenceMode mode = api().getGroupDefenceMode(group.getId()).execute().data;
        group.setDefenceMode(mode != null ? mode : new CameraGroupDefenceMode());
    }

    /** Sets these devices' statuses (1 on, 2 off) in one defence mode; the group keeps them once set. */
    public static void configCameraGroupDefenceMode(CameraGroupWrapper group, Map<DeviceInfoEx, Integer> config,
                                                    int defenceMode) throws VideoGoNetSDKException {
        List<Map<String, Object>> statuses = new ArrayList<>();
        for (Map.Entry<DeviceInfoEx, Integer> entry : config.entrySet()) {
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("deviceSerial", entry.getKey().getDeviceID());
            status.put("status", entry.getValue());
            statuses.add(status);
        }
        api().setGroupDefenceMode(group.getId(), defenceMode, new Gson().toJson(statuses)).execute();
        CameraGroupDefenceMode mode = group.getDefenceMode() != null ? group.getDefenceMode() : new CameraGroupDefenceMode();
        for (Map.Entry<DeviceInfoEx, Integer> entry : config.entrySet()) {
            mode.setDefenceStatus(defenceMode, entry.getKey().getDeviceID(), entry.getValue());
        }
        group.setDefenceMode(mode);
    }
}
