// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: the phone answer to a SportNotify, with its location state.
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PhoneGpsStatus;

public class SportNotifyConfirm {
    private SportNotify sportNotify;
    private PhoneGpsStatus gpsStatus;

    public SportNotifyConfirm(SportNotify sportNotify, PhoneGpsStatus gpsStatus) {
        this.sportNotify = sportNotify;
        this.gpsStatus = gpsStatus;
    }

    public SportNotify getSportNotify() {
        return sportNotify;
    }

    public PhoneGpsStatus getGpsStatus() {
        return gpsStatus;
    }

    @Override
    public String toString() {
        return "SportNotifyConfirm [sportNotify=" + sportNotify + ", gpsStatus=" + gpsStatus + "]";
    }
}
