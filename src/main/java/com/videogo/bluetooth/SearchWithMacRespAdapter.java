/*
 * Writes a device info object as a flat JSON object for Gson. connectState is a numeric code, and
 * deviceInfo, userInfo and voltageModel are each stored as a JSON string rather than a nested
 * object. Reading is not supported and returns null.
 */
package com.videogo.bluetooth;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.videogo.device.YSLSBleDeviceInfo;
import com.videogo.util.JsonUtils;

import java.io.IOException;

public class SearchWithMacRespAdapter extends TypeAdapter<YSLSBleDeviceInfo> {

    @Override
    public void write(JsonWriter out, YSLSBleDeviceInfo value) throws IOException {
        out.beginObject();
        out.name("connectState").value(toConnectStateCode(value.connectState));
        // The serialized text has every "broadcastID" replaced with "broadcastId", including any
        // inside values.
        out.name("deviceInfo").value(JsonUtils.toJson(value.deviceInfo).replace("broadcastID","broadcastId"));
        // A missing userInfo or voltageModel is written as the string "{}".
        out.name("userInfo").value(value.userInfo!=null?JsonUtils.toJson(value.userInfo):"{}");
        out.name("voltageModel").value(value.voltageModel!=null?JsonUtils.toJson(value.voltageModel):"{}");
        out.endObject();
    }

    /**
     * Maps each listed state to a fixed code from 0 to 6. UNKNOWN and any state not listed both
     * give 0.
     */
    public final int toConnectStateCode(DeviceConnectState connectState) {
        switch (connectState){
            case UNKNOWN:
                return 0;
            case CONNECTED_GATT:
                return 1;
            case CONNECTED_FAILED:
                return 2;
            case DISCONNECTED:
                return 3;
            case CONNECTING:
                return 4;
            case DISCONNECT_REQUEST:
                return 5;
            case CONNECTED_SUCCESS:
                return 6;
            default:
                return 0;
        }
    }

    @Override
    public YSLSBleDeviceInfo read(JsonReader in) throws IOException {
        // Parsing always yields null.
        return null;
    }
}
