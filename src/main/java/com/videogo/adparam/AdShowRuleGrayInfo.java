/*
 * Holds the tunable limits that govern ad display as plain ints, whose defaults apply until a
 * setter or deserialization overrides them. No checking or clamping is done, so zero or negative
 * values pass through to whoever reads them.
 */
package com.videogo.adparam;

/**
 * 广告展示规则灰度控制参数
 */
public class AdShowRuleGrayInfo {
    /**
     * Defaults are 3 exposures, a show interval of 30, 2 skips, 2 consecutive skips, a skip
     * interval of 120 and 30 registration days. No unit is attached to the two interval values
     * here.
     */
    public int exposureNum = 3;
    public int showAdTaktTime = 30;
    public int skipNum = 2;
    public int continuousSkipNum = 2;
    public int skipTaktTime = 120;
    public int registerDays = 30;


    public int getContinuousSkipNum() {
        return continuousSkipNum;
    }

    public int getExposureNum() {
        return exposureNum;
    }

    public int getRegisterDays() {
        return registerDays;
    }

    public int getShowAdTaktTime() {
        return showAdTaktTime;
    }

    public int getSkipNum() {
        return skipNum;
    }

    public int getSkipTaktTime() {
        return skipTaktTime;
    }

    public void setContinuousSkipNum(int continuousSkipNum) {
        this.continuousSkipNum = continuousSkipNum;
    }

    public void setExposureNum(int exposureNum) {
        this.exposureNum = exposureNum;
    }

    public void setRegisterDays(int registerDays) {
        this.registerDays = registerDays;
    }

    public void setShowAdTaktTime(int showAdTaktTime) {
        this.showAdTaktTime = showAdTaktTime;
    }

    public void setSkipNum(int skipNum) {
        this.skipNum = skipNum;
    }

    public void setSkipTaktTime(int skipTaktTime) {
        this.skipTaktTime = skipTaktTime;
    }

    @Override
    public String toString() {
        // Prints the two interval values first within their groups, which is not the declaration
        // order.
        return "AdShowRuleGrayInfo{" +
                "showAdTaktTime=" + showAdTaktTime +
                ", exposureNum=" + exposureNum +
                ", skipTaktTime=" + skipTaktTime +
                ", skipNum=" + skipNum +
                ", continuousSkipNum=" + continuousSkipNum +
                ", registerDays=" + registerDays +
                '}';
    }
}
