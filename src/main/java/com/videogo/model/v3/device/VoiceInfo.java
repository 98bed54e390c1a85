/*
 * Holds one voice: its id, name, audio address, a checked flag and a device serial, all with
 * setters; the serial has no getter and is read as the public field.
 */
package com.videogo.model.v3.device;

import org.parceler.Parcel;

/**
 * FIELD serialization makes Parceler copy the public fields directly instead of calling the
 * accessors, and it relies on the implicit no-argument constructor.
 */
@Parcel(Parcel.Serialization.FIELD)
public class VoiceInfo {
    public int voiceId;
    public String voiceName;
    public String voiceUrl;
    public boolean checked;
    public String deviceSerial;

    public int getVoiceId() {
        return voiceId;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

}
