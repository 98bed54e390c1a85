package com.videogo.playbackcomponent.ui.detect;

import com.videogo.model.v3.cateye.FaceRect;

import org.parceler.Parcel;

/**
 * The face a detection record list is opened for: its picture (encrypted when checkSum is set) and
 * where the face sits in it.
 */
@Parcel
public class DetectFace {
    public String deviceId;
    public String checkSum;
    public int crypt;
    public String picUrl;
    public FaceRect faceRect;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public void setCrypt(int crypt) {
        this.crypt = crypt;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setFaceRect(FaceRect faceRect) {
        this.faceRect = faceRect;
    }
}
