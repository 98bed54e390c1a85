package com.videogo.reactnative.eventbus;

import com.videogo.model.v3.device.DeviceConfigInfo;

/**
 * The model the user picked by hand on the RN device type page, with how it is to be configured.
 */
public class RNMatualSelecetDeviceTypeEvent {
    public String defaultModel;
    public String qrInfo;
    public DeviceConfigInfo deviceConfigInfo;
    public int configMode;
    public String extInfo;

    public RNMatualSelecetDeviceTypeEvent(String defaultModel, String qrInfo, DeviceConfigInfo deviceConfigInfo,
                                          int configMode, String extInfo) {
        this.defaultModel = defaultModel;
        this.qrInfo = qrInfo;
        this.deviceConfigInfo = deviceConfigInfo;
        this.configMode = configMode;
        this.extInfo = extInfo;
    }
}
