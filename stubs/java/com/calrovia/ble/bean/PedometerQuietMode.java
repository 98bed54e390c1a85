// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: the hours in which a band keeps its screen dark, and the functions kept on.
package com.calrovia.ble.bean;

import java.util.List;

public class PedometerQuietMode {
    private String startTime;
    private String endsTime;
    private boolean status;
    private List<DeviceFunctionInfo> functions;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndsTime() {
        return endsTime;
    }

    public void setEndsTime(String endsTime) {
        this.endsTime = endsTime;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<DeviceFunctionInfo> getFunctions() {
        return functions;
    }

    public void setFunctions(List<DeviceFunctionInfo> functions) {
        this.functions = functions;
    }

    @Override
    public String toString() {
        return "PedometerQuietMode [startTime=" + startTime + ", endsTime=" + endsTime + ", status=" + status + ", functions=" + functions + "]";
    }
}
