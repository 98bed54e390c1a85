// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: the watch face to show.
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.DialPeaceStyle;

public class PedometerDialPeaceInfo {
    private DialPeaceStyle dialPeaceStyle;

    public PedometerDialPeaceInfo(DialPeaceStyle dialPeaceStyle) {
        this.dialPeaceStyle = dialPeaceStyle;
    }

    public DialPeaceStyle getDialPeaceStyle() {
        return dialPeaceStyle;
    }

    @Override
    public String toString() {
        return "PedometerDialPeaceInfo [dialPeaceStyle=" + dialPeaceStyle + "]";
    }
}
