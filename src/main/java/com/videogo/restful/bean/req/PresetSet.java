package com.videogo.restful.bean.req;

import java.io.File;

/** A new preset position of a camera: its name and, when one was taken, a snapshot file. */
public class PresetSet {
    public String subSerial;
    public int channelNo;
    public String name;
    public File filedata;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public File getFiledata() {
        return filedata;
    }

    public void setFiledata(File filedata) {
        this.filedata = filedata;
    }
}
