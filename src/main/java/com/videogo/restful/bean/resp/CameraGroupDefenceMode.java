package com.videogo.restful.bean.resp;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera group's defence modes: for each mode, each device's status in it (1 on, 2 off; 0 when
 * the device has none set for that mode).
 */
public class CameraGroupDefenceMode {
    public int groupId;
    public List<DefenceStatus> defenceStatuses = new ArrayList<>();

    /** One device's status in one mode. */
    public static class DefenceStatus {
        public int mode;
        public String deviceSerial;
        public int status;
    }

    public int getDefenceStatus(int mode, String deviceSerial) {
        if (defenceStatuses != null) {
            for (DefenceStatus s : defenceStatuses) {
                if (s.mode == mode && s.deviceSerial != null && s.deviceSerial.equals(deviceSerial)) {
                    return s.status;
                }
            }
        }
        return 0;
    }

    public void setDefenceStatus(int mode, String deviceSerial, int status) {
        if (defenceStatuses == null) {
            defenceStatuses = new ArrayList<>();
        }
        for (DefenceStatus s : defenceStatuses) {
            if (s.mode == mode && s.deviceSerial != null && s.deviceSerial.equals(deviceSerial)) {
                s.status = status;
                return;
            }
        }
        DefenceStatus s = new DefenceStatus();
        s.mode = mode;
        s.deviceSerial = deviceSerial;
        s.status = status;
        defenceStatuses.add(s);
    }
}
