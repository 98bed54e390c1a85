package com.videogo.add.log;

import com.oblatix.ezvizlog.CommonEvent;
import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.util.LogUtil;

/** Reports the outcome of a cloud-side step of adding a device (cloud storage enabled, face service) to the log server. */
public class CloudLogReport {

    private static final String TAG = "CloudLogReport";

    /** One report: what step ({@code ref}), its result ({@code result}: "1" done, else the error) and the device. */
    public static class CloudEvent extends CommonEvent {
        public String ref;
        public String result;
        public String deviceSerial;
        public String bid;

        public CloudEvent(String ref, String result, String deviceSerial) {
            super("app_device_add_cloud");
            this.ref = ref;
            this.result = result;
            this.deviceSerial = deviceSerial;
            this.bid = AddOblatixSceneLog.getBid();
        }
    }

    public static void report(String ref, String result, String deviceSerial) {
        LogUtil.debugLog(TAG, ref + ":" + result + ":" + deviceSerial);
        OblatixLog.log(new CloudEvent(ref, result, deviceSerial));
    }
}
