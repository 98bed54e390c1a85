package com.videogo.model.v3.device;

import org.json.JSONException;
import org.json.JSONObject;

public class AiResourceInfo {
    public String category;
    public int channelNo;
    public int conceal;
    public DeviceInfo deviceInfo;
    public String deviceSerial;
    public String extInfoJson;
    public String groupId;
    public int isShared;
    public String localIndex;
    public String resourceId;
    public String resourceIdentifier;
    public String setTag;

    public String getCategory() {
        return category;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getConceal() {
        return conceal;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getExtInfoJson() {
        return extInfoJson;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getIsShared() {
        return isShared;
    }

    public String getLocalIndex() {
        return localIndex;
    }

    public String getResourceIdentifier() {
        return resourceIdentifier;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getSetTag() {
        return setTag;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String extInfosStr;

    public void setExtInfoJson(String extInfoJson) {
        this.extInfoJson = extInfoJson;
    }

    public void setExtInfosStr(String extInfosStr) {
        this.extInfosStr = extInfosStr;
    }

    /** The name of the set (tag) the resource belongs to, shown as its gather's name. */
    public String setTagName;

    public String getSetTagName() {
        return setTagName;
    }


    /** The kind of list (group) the resource was stored under. */
    public int type;

    /**
     * A status kept in the ext info JSON, the object under {@code key} (an info kind such as
     * SHADOW_STATUS) holding one number per {@code subKey}; -1 when it holds none.
     */
    public int getExtInfoStatus(String key, String subKey) {
        if (extInfoJson == null || extInfoJson.isEmpty()) {
            return -1;
        }
        try {
            JSONObject info = new JSONObject(extInfoJson).optJSONObject(key);
            return info == null ? -1 : info.optInt(subKey, -1);
        } catch (JSONException e) {
            return -1;
        }
    }

    /** Writes a status into the ext info JSON (see getExtInfoStatus), keeping its other entries. */
    public void setExtInfoStatus(String key, String subKey, int status) {
        try {
            JSONObject json = extInfoJson == null || extInfoJson.isEmpty() ? new JSONObject() : new JSONObject(extInfoJson);
            JSONObject info = json.optJSONObject(key);
            if (info == null) {
                info = new JSONObject();
                json.put(key, info);
            }
            info.put(subKey, status);
            extInfoJson = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
