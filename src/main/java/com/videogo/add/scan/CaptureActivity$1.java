/*
 * Turns the scanner torch on by itself when a sensor reports a low first value, unless the user
 * already switched it off by hand. It works on the activity's torch box, flag and camera through
 * CaptureActivity's static accessors.
 */
package com.videogo.add.scan;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.videogo.util.LogUtil;

public class CaptureActivity$1 implements SensorEventListener {
    public final CaptureActivity activity;

    public CaptureActivity$1(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        LogUtil.debugLog("CaptureActivity", "SensorEvent event:" + "accuracy" + event.accuracy + ",values" + event.values[0] + ",values.size" + event.values.length + "," + event.values);
        // Example: a value of 4.0, with isTorchAutoOn false and the box unchecked, checks the box
        // and lights the torch. A value of 12.0 changes nothing.
        if (!CaptureActivity.getTorchAutoOn(this.activity) && event != null && event.values != null && event.values[0] < 10.0f && !CaptureActivity.getTorchCheckBox(this.activity).isChecked()) {
            CaptureActivity.getTorchCheckBox(this.activity).setChecked(true);
            CaptureActivity.getCamera(this.activity).setTorch(true);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        LogUtil.debugLog("CaptureActivity", " onAccuracyChanged:" + "accuracy" + accuracy);
    }
}
