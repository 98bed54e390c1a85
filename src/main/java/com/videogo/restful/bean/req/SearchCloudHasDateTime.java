/*
 * Query parameters: device serial, channel number, numeric file type and a search date, each set
 * through a setter with no getter.
 */
package com.videogo.restful.bean.req;

public class SearchCloudHasDateTime {
    public int channelNo;
    public String deviceSerial;
    public int fileType;

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * Plain string; this class checks no date format.
     */
    public String searchDate;

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }

}
