package com.videogo.model.v3.share;

import java.util.List;

public class ShareCameraInfo {
    public String channelName;
    public int channelNo;
    public int count;
    public int daysRemaining;
    public String expDate;
    public int limit;
    public String materialNo;
    public String name;
    public String notice;
    public int permission;
    /** Serial of the device the camera belongs to. */
    public String subSerial;
    public List<ShareWeekPlan> weekPlans;
    public boolean isBought;
    public boolean isSupportPay;

    public String getChannelName() {
        return channelName;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getCount() {
        return count;
    }

    public int getDaysRemaining() {
        return daysRemaining;
    }

    public String getExpDate() {
        return expDate;
    }

    public int getLimit() {
        return limit;
    }

    public String getMaterialNo() {
        return materialNo;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public int getPermission() {
        return permission;
    }

    public String getSubSerial() {
        return subSerial;
    }

    public List<ShareWeekPlan> getWeekPlans() {
        return weekPlans;
    }

    public boolean isBought() {
        return isBought;
    }

    public void setBought(boolean bought) {
        isBought = bought;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public boolean isSupportPay() {
        return isSupportPay;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setWeekPlans(List<ShareWeekPlan> weekPlans) {
        this.weekPlans = weekPlans;
    }


    public void setCount(int count) {
        this.count = count;
    }

}
