/*
 * Holds one camera id; CloudActivityInfoDao stores and reads these objects.
 */
package com.videogo.model.v3.cloud;

public class CloudActivityInfo {
    public String cameraId;

    public String getCameraId() {
        return cameraId;
    }

}
