/*
 * Describes one operation on a device: its serial, a numeric operation type and free-text detail,
 * all set through setters with no getters.
 */
package com.videogo.restful.bean.req;

public class InfoDevOp {
    public String detail;
    public int operationType;

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String deviceSerial;

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

}
