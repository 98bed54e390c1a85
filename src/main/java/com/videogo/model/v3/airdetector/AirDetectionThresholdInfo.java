/*
 * A Parceler-parcelable holder of one int enable flag for air detection thresholds.
 */
package com.videogo.model.v3.airdetector;

import org.parceler.Parcel;

@Parcel
public class AirDetectionThresholdInfo {
    public int enable;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
