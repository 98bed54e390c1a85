/*
 * One label on a cloud file, kept in CloudFile.labelList, with face info, label source, time,
 * weight and video type. @Parcel lets Parceler carry it along with the parcelable CloudFile; it
 * has getters only.
 */
package com.videogo.model.v3.cloud;

import org.parceler.Parcel;

import com.videogo.model.v3.device.DeviceFaceInfo;

@Parcel
public class CloudLabel {
    public DeviceFaceInfo faceInfo;
    public int labelSource;
    public long labelTime;
    public int labelWeight;
    public int videoType;

    public DeviceFaceInfo getFaceInfo() {
        return faceInfo;
    }

    public int getLabelSource() {
        return labelSource;
    }

    public long getLabelTime() {
        return labelTime;
    }

    public int getLabelWeight() {
        return labelWeight;
    }

    public int getVideoType() {
        return videoType;
    }

}
