package com.videogo.model.v3.message;

import com.videogo.model.v3.device.UpgradeExtInfo;

import android.graphics.Bitmap;
import com.videogo.alarm.AlarmType;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.UpgradeExtInfo;
import java.util.Map;

public class MsgInfo {
    public String alarmStartTime;
    public int channel;
    public boolean defaultPic;
    public String deviceSerial;
    public AlarmType enumAlarmType;
    public UpgradeExtInfo extInfo;
    public String extStr;
    public String msgId;
    public boolean pic;
    public String picChecksum;
    public int picCrypt;
    public int retry;
    public int state;
    public MsgSubTypeInfo subType;
    public String tagStr;
    public String tags;
    public String time;
    public String title;
    public Map<String, Bitmap> videoImageUrl;
    public boolean isSupportVideoImage;

    public String getAlarmStartTime() {
        return alarmStartTime;
    }

    public int getChannel() {
        return channel;
    }

    public boolean getDefaultPic() {
        return defaultPic;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public AlarmType getEnumAlarmType() {
        return enumAlarmType;
    }

    public UpgradeExtInfo getExtInfo() {
        return extInfo;
    }

    public String getExtStr() {
        return extStr;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getPicChecksum() {
        return picChecksum;
    }

    public int getPicCrypt() {
        return picCrypt;
    }

    public boolean getPic() {
        return pic;
    }

    public int getRetry() {
        return retry;
    }

    public int getState() {
        return state;
    }

    public MsgSubTypeInfo getSubType() {
        return subType;
    }

    public String getTagStr() {
        return tagStr;
    }

    public String getTags() {
        return tags;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public Map<String, Bitmap> getVideoImageUrl() {
        return videoImageUrl;
    }

    public boolean isSupportVideoImage() {
        return isSupportVideoImage;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public void setState(int state) {
        this.state = state;
    }


    public void setExtInfo(UpgradeExtInfo extInfo) {
        this.extInfo = extInfo;
    }

}
