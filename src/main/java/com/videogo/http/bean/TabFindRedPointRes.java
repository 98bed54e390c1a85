/*
 * Answer pairing a status string with a RedPointData payload; both getters return their fields
 * unchanged.
 */
package com.videogo.http.bean;

public class TabFindRedPointRes {
    public RedPointData data;
    public String status;

    public RedPointData getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

}
