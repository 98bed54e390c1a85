package com.videogo.model.v3.message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.parceler.Parcel;

import java.util.List;

/**
 * A value-added service link shown in a message list: the text to show, the page it opens, and the
 * message sub types it is shown for. The sub types are also kept as JSON (subTypesJson) for the
 * local store, which holds no lists.
 */
@Parcel
public class MsgLinkInfo {
    public String showInfo;
    public String link;
    public List<Integer> subTypes;
    public String subTypesJson;

    public String realmGet$showInfo() {
        return showInfo;
    }

    public void realmSet$showInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public String realmGet$link() {
        return link;
    }

    public void realmSet$link(String link) {
        this.link = link;
    }

    public String realmGet$subTypesJson() {
        return subTypesJson;
    }

    public void realmSet$subTypesJson(String subTypesJson) {
        this.subTypesJson = subTypesJson;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public String getLink() {
        return link;
    }

    /** The page the link opens, as JSON (the form RNActivityUtils starts); null when it is not JSON. */
    public org.json.JSONObject getLinkJSONObject() {
        if (link == null || link.isEmpty()) {
            return null;
        }
        try {
            return new org.json.JSONObject(link);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** The sub types, read back from their JSON when the list itself was not kept. */
    public List<Integer> getSubTypes() {
        if (subTypes == null && subTypesJson != null) {
            subTypes = new Gson().fromJson(subTypesJson, new TypeToken<List<Integer>>() {
            }.getType());
        }
        return subTypes;
    }

    /** Sets the sub types and their JSON form together. */
    public void setSubTypes(List<Integer> subTypes) {
        this.subTypes = subTypes;
        this.subTypesJson = subTypes == null ? null : new Gson().toJson(subTypes);
    }
}
