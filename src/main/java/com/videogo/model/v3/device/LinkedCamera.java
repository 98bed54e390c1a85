/*
 * Holds three string identifiers, a channel and two sub-serials, that are filled through setters.
 * Only channel and devSubSerial have getters, so detectorSubSerial is read from its public field.
 */
package com.videogo.model.v3.device;

public class LinkedCamera {
    public String channel;
    public String detectorSubSerial;
    public String devSubSerial;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDetectorSubSerial(String detectorSubSerial) {
        this.detectorSubSerial = detectorSubSerial;
    }

    public void setDevSubSerial(String devSubSerial) {
        this.devSubSerial = devSubSerial;
    }


    public String getChannel() {
        return channel;
    }

    public String getDevSubSerial() {
        return devSubSerial;
    }

}
