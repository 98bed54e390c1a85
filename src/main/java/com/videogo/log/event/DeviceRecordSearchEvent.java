package com.videogo.log.event;

import com.oblatix.ezvizlog.CommonEvent;

/**
 * Logged for one search of a device's recordings (a day or a month of its storage card): which
 * device, the time range, what the search answered and how long it took.
 */
public class DeviceRecordSearchEvent extends CommonEvent {

    public static final String SYSTEM_NAME = "app_device_record_search";

    public String deviceSerial;
    public int channelNo;
    public String deviceType;
    public String deviceVersion;
    /** The API or SDK call searched with. */
    public String api;
    public long timestamp;
    public long shStartTime;
    public long shEndTime;
    /** 200 on success, else the error code. */
    public int retCode;
    public int retCount;
    /** How many searches were made for the result. */
    public int searchCount;
    /** How long the search took (ms). */
    public long consumeTime;

    public DeviceRecordSearchEvent() {
        super(SYSTEM_NAME);
    }

    public DeviceRecordSearchEvent setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
        return this;
    }

    public DeviceRecordSearchEvent setChannelNo(int channelNo) {
        this.channelNo = channelNo;
        return this;
    }

    public DeviceRecordSearchEvent setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public DeviceRecordSearchEvent setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
        return this;
    }

    public DeviceRecordSearchEvent setApi(String api) {
        this.api = api;
        return this;
    }

    public DeviceRecordSearchEvent setTimesTamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public DeviceRecordSearchEvent setShStartTime(long shStartTime) {
        this.shStartTime = shStartTime;
        return this;
    }

    public DeviceRecordSearchEvent setShEndTime(long shEndTime) {
        this.shEndTime = shEndTime;
        return this;
    }

    public DeviceRecordSearchEvent setRetCode(int retCode) {
        this.retCode = retCode;
        return this;
    }

    public DeviceRecordSearchEvent setSearchCount(int searchCount) {
        this.searchCount = searchCount;
        return this;
    }

    public DeviceRecordSearchEvent setRetCount(int retCount) {
        this.retCount = retCount;
        return this;
    }

    public DeviceRecordSearchEvent setConsumeTime(long consumeTime) {
        this.consumeTime = consumeTime;
        return this;
    }

    @Override
    public String toString() {
        return SYSTEM_NAME + "{" + deviceSerial + "/" + channelNo + " " + api + " " + shStartTime + "-" + shEndTime
                + " ret " + retCode + " count " + retCount + " " + consumeTime + "ms}";
    }
}
