// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: a goal the band encourages the wearer towards.
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PedometerEncourageType;

public class PedometerEncourage {
    private PedometerEncourageType type;
    private boolean enable;
    private float value;

    public PedometerEncourage(PedometerEncourageType type, boolean enable, float value) {
        this.type = type;
        this.enable = enable;
        this.value = value;
    }

    public PedometerEncourageType getType() {
        return type;
    }

    public boolean getEnable() {
        return enable;
    }

    public float getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "PedometerEncourage [type=" + type + ", enable=" + enable + ", value=" + value + "]";
    }
}
