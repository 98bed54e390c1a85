// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: one switchable band function and whether it is on.
package com.calrovia.ble.bean;

public class DeviceFunctionInfo {
    private com.calrovia.ble.bean.constant.DeviceFunctionType type;
    private boolean enable;

    public com.calrovia.ble.bean.constant.DeviceFunctionType getType() {
        return type;
    }

    public void setType(com.calrovia.ble.bean.constant.DeviceFunctionType type) {
        this.type = type;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public String toString() {
        return "DeviceFunctionInfo [type=" + type + ", enable=" + enable + "]";
    }
}
