/*
 * Holds a car recorder's serial, model, name, Wi-Fi SSID and verification code, each set through a
 * setter. getDrawable1 turns the model string into a picture: DeviceModel maps the string to a
 * model, and that model's drawable resource id is loaded with the context LocalInfo holds. The
 * verification code can be set but has no getter, so it is read from the field.
 */
package com.videogo.model.v3.cardvr;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.videogo.device.DeviceModel;
import com.videogo.util.LocalInfo;

public class CarDvrInfo {
    public String deviceSerial;
    public String model;
    public String name;
    public String ssid;
    public String verificationCode;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    /** The picture of the recorder's model, as a device's own picture is found. */
    public Drawable getDrawable1() {
        // The model is looked up on every call, so after setModel the next call yields the new
        // model's picture.
        return ContextCompat.getDrawable(LocalInfo.getInstance().getContext(), DeviceModel.getDeviceModel(model).getDrawable1ResId());
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getSsid() {
        return ssid;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }


    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

}
