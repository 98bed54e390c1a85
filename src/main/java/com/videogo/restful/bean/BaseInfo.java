/*
 * Holds client and session details as public strings, read back through plain getters; it has no
 * setters, so values are assigned to the fields directly, and subclasses such as the file upload
 * request inherit every field.
 */
package com.videogo.restful.bean;

public class BaseInfo {
    public String clientName;
    public String clientNo;
    public String clientType;
    public String clientVersion;
    public String customno;
    public String netType;
    public String osVersion;
    public String sessionId;

    public String getClientName() {
        return clientName;
    }

    public String getClientNo() {
        return clientNo;
    }

    public String getClientType() {
        return clientType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getCustomno() {
        return customno;
    }

    public String getNetType() {
        return netType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getSessionId() {
        return sessionId;
    }

}
