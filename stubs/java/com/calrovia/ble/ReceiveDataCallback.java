// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: told of what the
// measured devices send while the data receive service runs. Each kind of data has its own method;
// a receiver overrides those it handles.
package com.calrovia.ble;

import com.calrovia.ble.bean.BloodGlucoseData;
import com.calrovia.ble.bean.BloodPressureData;
import com.calrovia.ble.bean.KitchenScaleData;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerData;
import com.calrovia.ble.bean.SportNotify;
import com.calrovia.ble.bean.WeightData_A2;
import com.calrovia.ble.bean.WeightData_A3;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.PacketProfile;

public abstract class ReceiveDataCallback {
    public void onReceiveWeightData_A3(WeightData_A3 data) {
    }

    public void onReceiveUserInfo(WeightUserInfo userInfo) {
    }

    /** Measurements of a band: a list of PedometerData for daily and hourly packets, else one object. */
    public void onReceivePedometerMeasureData(Object data, PacketProfile profile, String deviceId) {
    }

    public void onReceivePedometerData(PedometerData data) {
    }

    public void onDeviceConnectStateChange(DeviceConnectState state, String broadcastId) {
    }

    public void onReceiveDeviceInfo(LsDeviceInfo deviceInfo) {
    }

    public void onReceiveBloodGlucoseData(BloodGlucoseData data) {
    }

    public void onReceiveBloodPressureData(BloodPressureData data) {
    }

    public void onReceiveKitchenScaleData(KitchenScaleData data) {
    }

    public void onReceiveWeightDta_A2(WeightData_A2 data) {
    }

    public void onPedometerSportsModeNotify(String macAddress, SportNotify notify) {
    }
}
