/*
 * Describes one uploaded file (id, name, type, length, creation time, sender type and device
 * serial) on top of the client and session details inherited from BaseInfo. All values are
 * strings, length included, read through getters; assignment goes to the public fields.
 */
package com.videogo.restful.bean.req;

import com.videogo.restful.bean.BaseInfo;

public class UploadFilesToR1 extends BaseInfo {
    public String createTime;
    public String deviceSerial;
    public String fileId;
    public String fileName;
    public String fileType;
    public String length;
    public String senderType;

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getLength() {
        return length;
    }

    public String getSenderType() {
        return senderType;
    }

}
