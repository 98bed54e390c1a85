/*
 * Positive-button handler of the unbind confirmation dialog that starts an unbind task.
 */
package com.videogo.devicesetting.detector;

import android.content.DialogInterface;

import com.videogo.model.v3.device.LinkedCamera;

public class DetectorBindCameraActivity$7 implements DialogInterface.OnClickListener {
    public final DetectorBindCameraActivity activity;

    public DetectorBindCameraActivity$7(DetectorBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the first bound camera is unbound, and a null or empty bound list makes the click
        // do nothing. The task receives the sub-serial and the channel as its two parameters.
        if (DetectorBindCameraActivity.getBindCameraList(this.activity) != null && DetectorBindCameraActivity.getBindCameraList(this.activity).size() > 0) {
            this.activity.new DetectorBindDeviceTask(0).execute(new String[]{DetectorBindCameraActivity.getBindCameraList(this.activity).get(0).getDevSubSerial(), DetectorBindCameraActivity.getBindCameraList(this.activity).get(0).getChannel()});
        }
    }
}
