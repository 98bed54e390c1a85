/*
 * Picks an existing share by uuid and carries its new begin/end times and a password; the times
 * are strings with getters, while uuid and password are write-only.
 */
package com.videogo.restful.bean.req;

public class ModifyCameraShareInfo {
    public String beginTime;
    public String endTime;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Names the share that the new values apply to.
     */
    public String uuid;

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String password;

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
