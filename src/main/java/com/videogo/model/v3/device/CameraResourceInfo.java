/*
 * Plain serializable holder for one camera resource: its channel, serial, group, resource id, the
 * domain it is served from, and its stream and trustee status objects. nvrCamInfos lets one
 * resource hold further resources of the same type, so entries can nest.
 */
package com.videogo.model.v3.device;

import java.util.LinkedHashMap;

/**
 * Java serialization of this object also writes the nested map and both status objects, so their
 * types must be serializable as well or writing fails.
 */
public class CameraResourceInfo implements java.io.Serializable {
    public int channelNo;
    public int conceal;
    public String deviceSerial;
    public int groupId;
    /**
     * Nested resources by string key; LinkedHashMap keeps insertion order, so iterating yields
     * entries in the order they were put in. Null until assigned.
     */
    public LinkedHashMap<String, CameraResourceInfo> nvrCamInfos;
    public int nvrType;
    public String resourceId;
    public ResourceStreamStatusInfo resourceStreamStatusInfo;
    public ResourceTrusteeStatusInfo resourceTrusteeStatusInfo;

    public int getChannelNo() {
        return channelNo;
    }

    public int getConceal() {
        return conceal;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getGroupId() {
        return groupId;
    }

    public LinkedHashMap<String, CameraResourceInfo> getNvrCamInfos() {
        return nvrCamInfos;
    }

    public int getNvrType() {
        return nvrType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public ResourceStreamStatusInfo getResourceStreamStatusInfo() {
        return resourceStreamStatusInfo;
    }

    public ResourceTrusteeStatusInfo getResourceTrusteeStatusInfo() {
        return resourceTrusteeStatusInfo;
    }


    /** The kind of list (group) the resource was stored under. */
    public int type;
    /** The channel's ezviz domain (service address). */
    public String ezDomain;

    public String getEzDomain() {
        return ezDomain;
    }
}
