/*
 * Holds the target of a preset command: a device (subSerial), its channel, the preset index and
 * the command code, each with a plain getter and setter.
 */
package com.videogo.restful.bean.req;

/** A command on a camera's preset number index (configPreset: the device command, 8 deletes it). */
public class PresetConfig {
    public String subSerial;
    public int channelNo;
    /**
     * Preset number on the channel that the command acts on; 0 until set.
     */
    public int index;
    public int configPreset;

    public String getSubSerial() {
        return subSerial;
    }

    public void setSubSerial(String subSerial) {
        this.subSerial = subSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getConfigPreset() {
        return configPreset;
    }

    public void setConfigPreset(int configPreset) {
        this.configPreset = configPreset;
    }
}
