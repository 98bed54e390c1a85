/*
 * Holds a terminal's id, name, feature code, type and last login time, read only through getters.
 * lastLoginTime is a string, so parse it before comparing times.
 */
package com.videogo.model.v3.user;

/**
 * A phone or client bound to the account.
 */
public class Terminal {
    public String id;
    public String name;
    public String featureCode;
    public int type;
    public String lastLoginTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFeatureCode() {
        return featureCode;
    }

    public int getType() {
        return type;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }
}
